/*
 * Offers one service while the bundle runs, a LevyPercentageByParameterAPI registered under its
 * class name with no properties. start records the registration and stop withdraws it, so stop
 * needs start to have run first.
 */
package id.co.valroza.hrdc.plugin;

import java.util.ArrayList;
import java.util.Collection;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Registers the plugins of this bundle with the platform when the bundle starts.
 */
public class Activator implements BundleActivator {

    protected Collection<ServiceRegistration> registrationList;

    public void start(BundleContext context) {
        registrationList = new ArrayList<ServiceRegistration>();

        //Register plugin here
        registrationList.add(context.registerService(LevyPercentageByParameterAPI.class.getName(), new LevyPercentageByParameterAPI(), null));
    }

    public void stop(BundleContext context) {
        for (ServiceRegistration registration : registrationList) {
            registration.unregister();
        }
    }
}
