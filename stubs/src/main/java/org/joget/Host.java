/* Stand-in for the Joget platform: a short host that loads the plugin bundles and runs one of their jobs. */
package org.joget;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.joget.api.annotations.Operation;
import org.joget.api.annotations.Param;
import org.joget.api.model.ApiResponse;
import org.joget.apps.app.service.AppUtil;
import org.joget.apps.form.model.Element;
import org.joget.apps.form.model.Form;
import org.joget.apps.form.model.FormData;
import org.joget.apps.form.model.FormValidator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Usage: Host api &lt;path&gt; name=value ... | Host form &lt;validator class simple name&gt; field=value ...
 * The plugin jars are taken from 001_plugin/target and 002_plugin/target, the database from the
 * system property joget.db.url.
 */
public class Host {

    public static void main(String[] args) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL(System.getProperty("joget.db.url", "jdbc:h2:./target/joget;MODE=MySQL"));
        GenericApplicationContext applicationContext = new GenericApplicationContext();
        applicationContext.registerBean("setupDataSource", JdbcDataSource.class, () -> dataSource);
        applicationContext.refresh();
        AppUtil.setApplicationContext(applicationContext);

        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.joget.api.annotations,org.joget.api.model,"
                + "org.joget.apps.app.service,org.joget.apps.form.model,org.joget.apps.form.service,"
                + "org.joget.commons.util,org.json;version=20240303.0.0,org.springframework.context");
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        try {
            BundleContext context = framework.getBundleContext();
            for (String dir : new String[] {"001_plugin/target", "002_plugin/target"}) {
                for (File jar : new File(dir).listFiles((d, name) -> name.endsWith(".jar"))) {
                    context.installBundle(jar.toURI().toString()).start();
                }
            }

            Map<String, Object> plugins = new HashMap<>();
            for (ServiceReference<?> reference : context.getAllServiceReferences(null, null)) {
                if (reference.getBundle().getBundleId() != 0) {
                    Object plugin = context.getService(reference);
                    plugins.put(plugin.getClass().getSimpleName(), plugin);
                    System.out.println("Plugin: " + call(plugin, "getName") + " " + call(plugin, "getVersion"));
                }
            }

            Map<String, String> values = new HashMap<>();
            for (int i = 2; i < args.length; i++) {
                String[] pair = args[i].split("=", 2);
                values.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
            if (args[0].equals("api")) {
                for (Object plugin : plugins.values()) {
                    for (Method method : plugin.getClass().getMethods()) {
                        Operation operation = method.getAnnotation(Operation.class);
                        if (operation != null && operation.path().equals(args[1])) {
                            ApiResponse response = (ApiResponse) method.invoke(plugin, params(method, values));
                            System.out.println(response.getResponseCode() + " " + response.getResponseBody());
                        }
                    }
                }
            } else {
                Form form = new Form("form");
                FormData formData = new FormData();
                for (Map.Entry<String, String> value : values.entrySet()) {
                    form.addChild(new Element(value.getKey()));
                    formData.addRequestParameter(value.getKey(), value.getValue());
                }
                // The validator receives the Form itself as its element and null as its values. In
                // Joget it receives the element the validator is attached to and that element's
                // submitted values.
                boolean result = ((FormValidator) plugins.get(args[1])).validate(form, formData, null);
                System.out.println(result + " " + formData.getFormErrors());
            }
        } finally {
            framework.stop();
            framework.waitForStop(0);
        }
    }

    /**
     * Each argument of the operation by its @Param name, null where not given.
     */
    private static Object[] params(Method method, Map<String, String> values) {
        Object[] params = new Object[method.getParameterCount()];
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < params.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Param) {
                    params[i] = values.get(((Param) annotation).value());
                }
            }
        }
        return params;
    }

    private static Object call(Object plugin, String method) throws Exception {
        return plugin.getClass().getMethod(method).invoke(plugin);
    }
}
