/*
 * Validates the amount range on the levy arrears interest parameter form. It reads amount_from and
 * amount_to from the root form, parses each as a double and truncates it to a whole number before
 * comparing. Blank or non-numeric values fail with no form message, and an amount from above
 * amount to fails and records an error against levyArrearsInterestParameterStp.
 */
package id.co.valroza.hrdc.plugin;

import org.joget.apps.form.model.Element;
import org.joget.apps.form.model.Form;
import org.joget.apps.form.model.FormData;
import org.joget.apps.form.model.FormValidator;
import org.joget.apps.form.service.FormUtil;

public class SetupLevyArrearsInterestParameter extends FormValidator {
    public static String pluginName = "HRDC - Form Setup Levy Arrears Interest Parameter";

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
        String idForm = "levyArrearsInterestParameterStp";

        Form form = FormUtil.findRootForm(elmnt);

        //Get amount from
        Element elAmountFrom = FormUtil.findElement("amount_from", form, fd);
        String amountFrom = FormUtil.getElementPropertyValue(elAmountFrom, fd);
        
        // Get amount to
        Element elAmountTo = FormUtil.findElement("amount_to", form, fd);
        String amountTo = FormUtil.getElementPropertyValue(elAmountTo, fd);

        // Either amount left blank fails validation with no form error message.
        if (amountFrom.equalsIgnoreCase("") || amountTo.equalsIgnoreCase("")) {
            result = false;
        }
        else {
            // Remove cents
            long convertedAmountFrom;
            long convertedAmountTo;
            try {
                // The cast drops the fraction toward zero, so 1500.75 and 1500.20 both become 1500
                // and compare as equal, which passes.
                convertedAmountFrom = (long) Double.parseDouble(amountFrom);
                convertedAmountTo = (long) Double.parseDouble(amountTo);
            } catch (NumberFormatException ex) {
                // A non-numeric amount fails validation without adding a form error message.
                return false;
            }

            //if amount from > amount to
            if (convertedAmountFrom > convertedAmountTo) {
                result = false;
                fd.addFormError(idForm, "Amount From can't be more than Amount To");
            }
        }

        // True only when both amounts are present, numeric and in order.
        return result;
    }
}
