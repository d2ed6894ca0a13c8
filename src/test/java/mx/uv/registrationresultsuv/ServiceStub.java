package mx.uv.registrationresultsuv;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs the results service stand-in by its README command, on a free port of this machine, and
 * points the app at it through the registrationresults.url property. Its output goes to
 * target/results-service.log.
 */
final class ServiceStub {

  private static final Path LOG = Path.of("target/results-service.log");

  private static int port;
  private static Process process;
  private static int read;

  static void start() throws Exception {
    if (process != null && process.isAlive()) {
      return;
    }
    if (port == 0) {
      try (ServerSocket free = new ServerSocket(0)) {
        port = free.getLocalPort();
      }
      System.setProperty("registrationresults.url", "http://127.0.0.1:" + port + "/wsresultados/");
    }
    String java = System.getProperty("java.home") + "/bin/java";
    process = new ProcessBuilder(java, "stubs/ResultsService.java", String.valueOf(port))
        .redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.appendTo(LOG.toFile()))
        .start();
    Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    for (int tries = 0; ; tries++) {
      try (Socket socket = new Socket("127.0.0.1", port)) {
        return;
      } catch (IOException notYet) {
        if (tries == 300 || !process.isAlive()) {
          throw notYet;
        }
        Thread.sleep(100);
      }
    }
  }

  /** What the stand-in printed since the last call. */
  static String newOutput() throws IOException {
    byte[] log = Files.readAllBytes(LOG);
    String printed = new String(log, read, log.length - read, StandardCharsets.UTF_8);
    read = log.length;
    return printed;
  }

  /** Stops the stand-in, so that the service gives no answer until the next start(). */
  static void stop() throws InterruptedException {
    process.destroy();
    process.waitFor();
  }
}
