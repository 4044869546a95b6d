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

/**
 * Runs two checks: the levy month/year "from" must not fall after "to", and the minimum number of
 * employees must not exceed the maximum. Both checks always run, and either one can set result to
 * false.
 */
public class SetupLevyPercentageByClassCode extends FormValidator {
    public static String pluginName = "HRDC - Form Setup Levy Percentage By Class Code";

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

    /**
     * Convert month name to its two-digit number
     * @param month
     */
    public String convertMonth(String month) {
        // Matching is exact and case-sensitive on full English month names. Anything else returns
        // the "Value not found" sentinel that validate checks for. A null month throws
        // NullPointerException from the string switch.
        switch (month) {
            case "January":
                return "01";
            case "February":
                return "02";
            case "March":
                return "03";
            case "April":
                return "04";
            case "May":
                return "05";
            case "June":
                return "06";
            case "July":
                return "07";
            case "August":
                return "08";
            case "September":
                return "09";
            case "October":
                return "10";
            case "November":
                return "11";
            case "December":
                return "12";
            default:
                return "Value not found";
        }
    }

    @Override
    public boolean validate(Element elmnt, FormData fd, String[] strings) {
        boolean result = true;
        String idForm = "levyPercentageByClassCodeStp";
        // Both checks share this builder. When both fail, the second error message carries the
        // first message's text in front of it, after a separator.
        StringBuilder errorNotif = new StringBuilder();
        Form form = FormUtil.findRootForm(elmnt);

        //Get Levy month from
        Element elLevyMonthFrom = FormUtil.findElement("levy_month_from", form, fd);
        String levyMonthFrom = FormUtil.getElementPropertyValue(elLevyMonthFrom, fd);
        
        // Get Levy month to
        Element elLevyMonthTo = FormUtil.findElement("levy_month_to", form, fd);
        String levyMonthTo = FormUtil.getElementPropertyValue(elLevyMonthTo, fd);

        //Get Levy year from
        Element elLevyYearFrom = FormUtil.findElement("levy_year_from", form, fd);
        String levyYearFrom = FormUtil.getElementPropertyValue(elLevyYearFrom, fd);
        
        // Get Levy year to
        Element elLevyYearTo = FormUtil.findElement("levy_year_to", form, fd);
        String levyYearTo = FormUtil.getElementPropertyValue(elLevyYearTo, fd);

        // Convert month names to two-digit month numbers
        String convertedLevyMonthFrom = convertMonth(levyMonthFrom);
        String convertedLevyMonthTo = convertMonth(levyMonthTo);

        // The "from" month and year are required and fail without a message. The "to" month and
        // year are optional, which leaves the range open-ended.
        if (convertedLevyMonthFrom.equalsIgnoreCase("Value not found") || levyYearFrom.equalsIgnoreCase("")) {
            result = false;
        }
        else {
            // Compare only when month to and year to are both filled in
            if (!convertedLevyMonthTo.equalsIgnoreCase("Value not found") && !levyYearTo.equalsIgnoreCase("")) {
                // Merge month and year
                String mergedFrom = convertedLevyMonthFrom + "-" + levyYearFrom;
                String mergedTo = convertedLevyMonthTo + "-" + levyYearTo;
                LogUtil.info("Levy Percentage By Class Code", "mergedFrom: " + mergedFrom);
                LogUtil.info("Levy Percentage By Class Code", "mergedTo: " + mergedTo);
                
                try {
                    // Convert to date
                    Date convertedMergedFrom = new SimpleDateFormat("MM-yyyy").parse(mergedFrom);
                    Date convertedMergedTo = new SimpleDateFormat("MM-yyyy").parse(mergedTo);

                    //if levy month from occurs after levy month to
                    if (convertedMergedFrom.compareTo(convertedMergedTo) > 0) {
                        result = false;
                        errorNotif.append("Levy Month From and Levy Year From can't occur after Levy Month To and Levy Year To");
                        fd.addFormError(idForm, errorNotif.toString());
                    }
                } catch (ParseException ex) {
                    // A parse failure, such as a non-numeric year, is logged and fails validation.
                    LogUtil.error(getClass().getName(), ex, "Error : " + ex.getMessage());
                    result = false;
                }
            }
        }

        // Get minimum no of employees
        Element elMinNoOfEmployees = FormUtil.findElement("min_no_of_employees", form, fd);
        String minNoOfEmployees = FormUtil.getElementPropertyValue(elMinNoOfEmployees, fd);
        
        //Get maximum no of employees
        Element elMaxNoOfEmployees = FormUtil.findElement("max_no_of_employees", form, fd);
        String maxNoOfEmployees = FormUtil.getElementPropertyValue(elMaxNoOfEmployees, fd);

        // if min is empty, fail; if max is empty, skip the comparison
        if (minNoOfEmployees.equalsIgnoreCase("")) {
            result = false;
        }
        else {
            if (!maxNoOfEmployees.equalsIgnoreCase("")) {
                // Convert to integer then compare
                int convertedMinNoOfEmployees;
                int convertedMaxNoOfEmployees;
                try {
                    convertedMinNoOfEmployees = Integer.parseInt(minNoOfEmployees);
                    convertedMaxNoOfEmployees = Integer.parseInt(maxNoOfEmployees);
                } catch (NumberFormatException ex) {
                    // A non-numeric number of employees fails validation without adding a form error message.
                    return false;
                }

                //if min > max
                if (convertedMinNoOfEmployees > convertedMaxNoOfEmployees) {
                    result = false;
                    if (errorNotif.length() > 0) {
                        errorNotif.append(". ");
                    }
                    errorNotif.append("No of Employees (Mins.) can't be more than No of Employees (Max.)");
                    fd.addFormError(idForm, errorNotif.toString());
                }
            }
        }

        return result;
    }
}
