/*
 * Builds the Restlet entry point that both hosting modes share: a Router that maps each URL path
 * to a server resource class. An incoming request is matched against these paths and handed to a
 * new instance of the matching resource.
 */
package com.zaldevex.platform.harmonia.application;

import com.zaldevex.platform.harmonia.resource.ClearConfigResource;
import com.zaldevex.platform.harmonia.resource.ConfigResource;
import com.zaldevex.platform.harmonia.resource.DependencyResource;
import com.zaldevex.platform.harmonia.resource.DomainResource;
import com.zaldevex.platform.harmonia.resource.EnvpropsResource;
import com.zaldevex.platform.harmonia.resource.HarmoniaInfoResource;
import com.zaldevex.platform.harmonia.resource.HeapDumpResource;
import com.zaldevex.platform.harmonia.resource.LogPathResource;
import com.zaldevex.platform.harmonia.resource.MBeanResource;
import com.zaldevex.platform.harmonia.resource.MBeanUpdateResource;
import com.zaldevex.platform.harmonia.resource.MBeansResource;
import com.zaldevex.platform.harmonia.resource.ThreadDumpResource;

import org.restlet.Application;
import org.restlet.Restlet;
import org.restlet.routing.Router;

/**
 * The Harmonia application: one router for every resource, served standalone by
 * HarmoniaBootstrap or inside a web application by HarmoniaServlet.
 */
public class HarmoniaApplication extends Application {

  @Override
  public Restlet createInboundRoot() {
    // The router is given the application's context so the resources it creates can reach it.
    Router router = new Router(getContext());
    router.attach("/info", HarmoniaInfoResource.class);
    router.attach("/mbeans", MBeansResource.class);
    // {mbid} is a URI template variable carrying the MBean's object name; the tests send it
    // URL-encoded, with any slash in it written as ¦.
    router.attach("/mbean/{mbid}", MBeanResource.class);
    router.attach("/mbeanupdate", MBeanUpdateResource.class);
    router.attach("/threaddump", ThreadDumpResource.class);
    router.attach("/heapdump", HeapDumpResource.class);
    router.attach("/envprops", EnvpropsResource.class);
    router.attach("/logpath", LogPathResource.class);
    router.attach("/domain", DomainResource.class);
    router.attach("/config", ConfigResource.class);
    router.attach("/clearconfig", ClearConfigResource.class);
    router.attach("/dependency", DependencyResource.class);
    return router;
  }
}
