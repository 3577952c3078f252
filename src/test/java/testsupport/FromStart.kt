package testsupport

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.StubAccount
import stubs.StubServer

/**
 * The base of the tests that run a job from the program's start ([AppStart]): the stand-in server, started and
 * installed before the application is created (RecorderApp's start-up jobs call it at once) and closed after the
 * class, with the user's account on it. A subclass seeds more in its own @BeforeClass, which runs after this one. One
 * start per JVM: each test class holds one test (surefire runs each class in a JVM of its own).
 */
abstract class FromStart {
    companion object {
        lateinit var server: StubServer
        lateinit var account: StubAccount

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().start().install()
            account = server.state.createAccount("ann@example.com", "s3cret")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}
