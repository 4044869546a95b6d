/*
 * Validates the percentage range on the levy utilization form. It reads percentage_from and
 * percentage_to from the root form, parses them as floats, checks that each lies within 0 to 100,
 * then checks their order. Blank, non-numeric or out-of-range values fail with no form message,
 * and only a from value above the to value records an error against levyUtilizationStp.
 */
package id.co.valroza.hrdc.plugin;

import org.joget.apps.form.model.Element;
import org.joget.apps.form.model.Form;
import org.joget.apps.form.model.FormData;
import org.joget.apps.form.model.FormValidator;
import org.joget.apps.form.service.FormUtil;

public class SetupLevyUtilization extends FormValidator {
    public static String pluginName = "HRDC - Form Setup Levy Utilization";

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
        String idForm = "levyUtilizationStp";

        Form form = FormUtil.findRootForm(elmnt);

        //Get percentage from
        Element elPercentageFrom = FormUtil.findElement("percentage_from", form, fd);
        String percentageFrom = FormUtil.getElementPropertyValue(elPercentageFrom, fd);
        
        // Get percentage to
        Element elPercentageTo = FormUtil.findElement("percentage_to", form, fd);
        String percentageTo = FormUtil.getElementPropertyValue(elPercentageTo, fd);

        // A blank percentage fails without adding a form error message.
        if (percentageFrom.equalsIgnoreCase("") || percentageTo.equalsIgnoreCase("")) {
            result = false;
        }
        else {
            // Convert from string to float
            float convertedPercentageFrom;
            float convertedPercentageTo;
            try {
                // Float.parseFloat accepts decimals such as 12.5 and ignores surrounding
                // whitespace.
                convertedPercentageFrom = Float.parseFloat(percentageFrom);
                convertedPercentageTo = Float.parseFloat(percentageTo);
            } catch (NumberFormatException ex) {
                // A non-numeric percentage fails validation without adding a form error message.
                return false;
            }

            // If percentage from or to less than 0 or more than 100
            if (convertedPercentageFrom < 0 || convertedPercentageFrom > 100 || convertedPercentageTo < 0 || convertedPercentageTo > 100) {
                result = false;
            }
            else {
                // if percentage from > percentage to
                if (convertedPercentageFrom > convertedPercentageTo) {
                    result = false;
                    fd.addFormError(idForm, "Percentage From can't be more than Percentage To");
                }
            }
        }

        // True only when both percentages are present, numeric, within range and in order.
        return result;
    }
}
