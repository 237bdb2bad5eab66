/**
 * Spock specification checking that Greeter puts "Hello, " before the given name.
 */
class GreeterSpec extends spock.lang.Specification {
    def 'greets by name'() {
        expect:
        new Greeter().greet('YSU') == 'Hello, YSU'
    }
}
