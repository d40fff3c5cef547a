package com.zaldevex.platform.harmonia.application;

import org.restlet.Component;
import org.restlet.data.Protocol;

/**
 * This program is the main HTTP server that serves the Harmonia application.
 */
public class HarmoniaBootstrap {

  /**
   * Set once in the constructor and never reassigned, so shutdown and getApplication always see
   * the same component.
   */
  private Component component = null;

  /**
   * Constructor.
   *
   * @param port the server port number
   */
  public HarmoniaBootstrap(int port) {
    this(port, new HarmoniaApplication());
  }

  /**
   * Constructor.
   *
   * @param port the server port number
   * @param application the application instance
   */
  public HarmoniaBootstrap(int port, HarmoniaApplication application) {
    // Create a new component
    component = new Component();
    // CLAP and FILE clients let the application read classpath and file-system resources through
    // the component.
    component.getClients().add(Protocol.CLAP);
    component.getClients().add(Protocol.FILE);

    // Add a new HTTP server listening on the given port.
    component.getServers().add(Protocol.HTTP, port);


    // Attach the target application to the component and start it
    component.getDefaultHost().attach(application);

    try {
      // Starting in the constructor means the server is already listening when construction
      // returns.
      component.start();
    } catch (Exception e) {
      // Startup failures, such as a port already in use, surface as an unchecked exception from
      // the constructor.
      throw new RuntimeException(e);
    }
  }

  /** Shutdown the embedded server. */
  public void shutdown() {
    try {
      component.stop();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Harmonia Bootstrap entry point. */
  public static void main(String[] args) {
    int port = 65432;
    if (args.length > 0) {
      // A non-numeric first argument throws NumberFormatException before any server is created.
      port = new Integer(args[0]);
    }

    new HarmoniaBootstrap(port);
  }

  /** Returns the instance of HarmoniaApplication. */
  public HarmoniaApplication getApplication() {
    return (HarmoniaApplication) component.getDefaultHost().getRoutes().get(0).getNext();
  }
}
