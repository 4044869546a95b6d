/*
 * Registers four form validator plugins as OSGi services, each under its own class name, when the
 * bundle starts, and unregisters every one when it stops; stop walks the list that start filled.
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
        // A fresh list on each start, so a later stop never unregisters registrations that an
        // earlier stop already withdrew.
        registrationList = new ArrayList<ServiceRegistration>();

        //Register plugin here
        registrationList.add(context.registerService(SetupInterestWaiverProfile.class.getName(), new SetupInterestWaiverProfile(), null));
        registrationList.add(context.registerService(SetupLevyArrearsInterestParameter.class.getName(), new SetupLevyArrearsInterestParameter(), null));
        registrationList.add(context.registerService(SetupLevyPercentageByClassCode.class.getName(), new SetupLevyPercentageByClassCode(), null));
        registrationList.add(context.registerService(SetupLevyUtilization.class.getName(), new SetupLevyUtilization(), null));
    }

    public void stop(BundleContext context) {
        for (ServiceRegistration registration : registrationList) {
            registration.unregister();
        }
    }
}
