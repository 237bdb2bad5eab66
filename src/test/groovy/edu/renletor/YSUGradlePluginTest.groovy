/*
 * Runs one Gradle build of the example project before any test, and each test then inspects what
 * that build left on disk: the recreated resources directory, the jar's contents and manifest, and
 * the Spock report.
 */
package edu.renletor

import java.util.jar.JarFile
import org.junit.BeforeClass
import org.junit.Test

class YSUGradlePluginTest {
    @BeforeClass
    static void buildExample() {
        // Deleted first so the later check passes only if createDirectories recreates it.
        new File('example/src/test/resources').deleteDir()
        def gradle = 'gradle --no-daemon -p example createDirectories jar test'.execute()
        gradle.consumeProcessOutput(System.out, System.err)
        // A failed build stops the class before any test runs.
        assert gradle.waitFor() == 0
    }

    @Test
    void createDirectoriesCreatesSourceDirectories() {
        assert new File('example/src/test/resources').isDirectory()
    }

    @Test
    void jarHoldsClassesAndDependenciesThatAreNotProvided() {
        def jar = new JarFile('example/build/libs/example.jar')
        def names = jar.entries()*.name
        assert 'Greeter.class' in names && 'javax/inject/Inject.class' in names
        // Groovy's own classes must stay out of the jar.
        assert !names.any { it.startsWith('groovy/') }
        assert jar.manifest.mainAttributes.getValue('Class-Path') == 'gradle_libs/gradle-dependencies-0.1.7.jar gradle_libs/gradle-banner-application-0.1.jar'
    }

    @Test
    void appliedPluginRunsSpockSpecs() {
        def result = new XmlSlurper().parse(new File('example/build/test-results/test/TEST-GreeterSpec.xml'))
        assert result.@tests == '1' && result.@failures == '0' && result.@errors == '0'
    }
}
