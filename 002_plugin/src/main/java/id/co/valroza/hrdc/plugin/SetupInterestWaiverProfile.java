/*
 * Validates the levy month range on the interest waiver profile form. It reads levy_month_from and
 * levy_month_to from the root form, parses both as MM-yyyy month values and compares them. A blank
 * or unparseable value fails validation with no form message, and a start month later than the end
 * month fails and records an error message against interestWaiverProfileStp.
 */
package id.co.valroza.hrdc.plugin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joget.apps.form.model.Element;
import org.joget.apps.form.model.Form;
import org.joget.apps.form.model.FormData;
import org.joget.apps.form.model.FormValidator;
import org.joget.apps.form.service.FormUtil;
import org.joget.commons.util.LogUtil;

public class SetupInterestWaiverProfile extends FormValidator {
    /**
     * Public, static and not final, and the name, description and label getters all return this
     * one value.
     */
    public static String pluginName = "HRDC - Form Setup Interest Waiver Profile";

    /**
     * Plugin name
     */
    public String getName() {
        return pluginName;
    }

    /**
     * Plugin version
     */
    public String getVersion() {
        return "1.0.0";
    }

    /**
     * Plugin description
     */
    public String getDescription() {
        return pluginName;
    }

    /**
     * Plugin label
     */
    public String getLabel() {
        return pluginName;
    }

    /**
     * Plugin class name
     */
    public String getClassName() {
        return getClass().getName();
    }

    /**
     * Plugin options
     */
    public String getPropertyOptions() {
        return null;
    }

    @Override
    public boolean validate(Element elmnt, FormData fd, String[] strings) {
        boolean result = true;
        // Key under which the ordering error is recorded in the form data.
        String idForm = "interestWaiverProfileStp";

        // Fields are looked up from the root form, so both are found whichever element this
        // validator is attached to.
        Form form = FormUtil.findRootForm(elmnt);

        //Get levy month from
        Element elLevyMonthFrom = FormUtil.findElement("levy_month_from", form, fd);
        String levyMonthFrom = FormUtil.getElementPropertyValue(elLevyMonthFrom, fd);
        
        // Get levy month to
        Element elLevyMonthTo = FormUtil.findElement("levy_month_to", form, fd);
        String levyMonthTo = FormUtil.getElementPropertyValue(elLevyMonthTo, fd);

        // A blank field fails here with no form error message added.
        if (levyMonthFrom.equalsIgnoreCase("") || levyMonthTo.equalsIgnoreCase("")) {
            result = false;
        }
        else {
            try {
                // Convert to date
                Date convertedLevyMonthFrom = new SimpleDateFormat("MM-yyyy").parse(levyMonthFrom);
                Date convertedLevyMonthTo = new SimpleDateFormat("MM-yyyy").parse(levyMonthTo);

                //if levy month from occurs after levy month to
                if (convertedLevyMonthFrom.compareTo(convertedLevyMonthTo) > 0) {
                    result = false;
                    fd.addFormError(idForm, "Levy Month From can't occur after Levy Month To");
                }
            } catch (ParseException ex) {
                // An unparseable value is logged and fails validation.
                LogUtil.error(getClass().getName(), ex, "Error : " + ex.getMessage());
                result = false;
            }
        }

        // True only when both months are present, parseable and in order.
        return result;
    }
}
