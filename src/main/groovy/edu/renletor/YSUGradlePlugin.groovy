/*
 * Sets up a Java and Groovy build with a task that creates every source set's directories and a
 * 'provided' configuration that compile extends. The jar bundles runtime dependencies minus
 * provided ones and lists two gradle_libs jars in its manifest Class-Path. A Maven repository and
 * fixed provided and test dependencies are registered too.
 */
package edu.renletor

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.artifacts.Configuration
import org.gradle.api.artifacts.ConfigurationContainer
import org.gradle.api.plugins.PluginContainer

class YSUGradlePlugin implements Plugin <Project>{
    void apply(Project project) {
        PluginContainer plugins = project.plugins
        // The java plugin supplies the sourceSets, the compile and runtime configurations and the
        // jar task used below, so it must be applied first.
        plugins.apply('java')
        plugins.apply('groovy')

        ConfigurationContainer configurations = project.getConfigurations()

        // creates the source directories of every source set
        project.task ('createDirectories') << {
            project.sourceSets.all { set ->
              set.allSource.srcDirs.each { it.mkdirs() }
            }
        }

        Configuration provided = configurations.create('provided')
        configurations.compile.extendsFrom(provided)

        //bundles the runtime dependencies that are not provided into the jar
        Task jar = project.getTasksByName('jar', false).first()
        // The closure is resolved only when jar runs, so dependencies added further down are still
        // bundled.
        jar.from {
            (configurations.runtime - configurations.provided).collect {
                // Directories go in as they are, while jar files are unpacked so their classes sit
                // inside this jar.
                it.isDirectory() ? it : project.zipTree(it)
            }
        }

        jar.manifest {
            attributes("Class-Path": "gradle_libs/gradle-dependencies-0.1.7.jar gradle_libs/gradle-banner-application-0.1.jar")
        }

        project.repositories {
            maven {
                url 'http://maven-repo.example:8090/grails-maven'
            }
        }

        project.dependencies.add('provided', "org.codehaus.groovy:groovy-all:2.4.3")
        project.dependencies.add('provided', "com.oracle:ojdbc6:11.2.0.3.0")
        project.dependencies.add('provided', "org.springframework:spring-context-support:4.1.6.RELEASE")
        project.dependencies.add('provided', "edu.renletor:gradle-banner-application:0.1")
        project.dependencies.add('testCompile', "cglib:cglib-nodep:3.1")
        project.dependencies.add('testCompile', "org.spockframework:spock-core:1.0-groovy-2.4")


    }
 }
