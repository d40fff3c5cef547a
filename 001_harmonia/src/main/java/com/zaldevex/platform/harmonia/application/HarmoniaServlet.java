/*
 * Runs the Harmonia application inside a servlet container through Restlet's ServerServlet: init
 * builds the application, lets the superclass set up its component, then records the servlet
 * context and enables CLAP and FILE clients.
 */
package com.zaldevex.platform.harmonia.application;

import com.zaldevex.platform.harmonia.utils.ServletContextHolder;

import javax.servlet.ServletException;

import org.restlet.Application;
import org.restlet.Context;
import org.restlet.data.Protocol;
import org.restlet.engine.util.ChildContext;
import org.restlet.ext.servlet.ServerServlet;

/**
 * servlet 入口.
 */
public class HarmoniaServlet extends ServerServlet {

  private static final long serialVersionUID = 1L;
  transient HarmoniaApplication app;

  @Override
  protected Application createApplication(Context parentContext) {
    // 设置 app 的上下文
    app.setContext(new ChildContext(parentContext));
    return app;
  }

  @Override
  public void init() throws ServletException {
    // Must be set before super.init(), because createApplication hands back this field and would
    // otherwise return null.
    app = new HarmoniaApplication();
    super.init();
    // 保存 servlet 上下文
    ServletContextHolder.setServletContext(getServletContext());
    this.getComponent().getClients().add(Protocol.CLAP);
    this.getComponent().getClients().add(Protocol.FILE);
  }
}
