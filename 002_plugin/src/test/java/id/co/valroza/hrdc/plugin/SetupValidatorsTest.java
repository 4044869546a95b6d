/*
 * Runs the four setup validators through the platform's form model. validate builds a form with
 * one element and one request value per field pair, then hands the validator only the first field.
 * The helpers check three outcomes: a pass with no errors, a failure with exactly one error keyed
 * by the validator's form id, and a failure with no message for blank, out-of-range or non-numeric
 * input.
 */
package id.co.valroza.hrdc.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.joget.apps.form.model.Element;
import org.joget.apps.form.model.Form;
import org.joget.apps.form.model.FormData;
import org.joget.apps.form.model.FormValidator;
import org.junit.Test;

public class SetupValidatorsTest {
    /**
     * Replaced by each validate call and read by the assert helpers, so each assertion checks the
     * errors of the latest validation.
     */
    private FormData formData;

    /**
     * Validates a form with one element per field id and value, through its first element.
     */
    private boolean validate(FormValidator validator, String... fields) {
        Form form = new Form("form");
        formData = new FormData();
        // Fields come as id, value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // it reads the missing last value.
        for (int i = 0; i < fields.length; i += 2) {
            form.addChild(new Element(fields[i]));
            formData.addRequestParameter(fields[i], fields[i + 1]);
        }
        // values is null and only the first element is passed, so the checked values come from
        // formData.
        return validator.validate(form.getChildren().get(0), formData, null);
    }

    private void assertFails(boolean result, String formId, String message) {
        assertFalse(result);
        // singletonMap makes the check exact: one error, under the form id, with this message and
        // no other.
        assertEquals(Collections.singletonMap(formId, message), formData.getFormErrors());
    }

    private void assertPasses(boolean result) {
        assertTrue(result);
        assertTrue(formData.getFormErrors().isEmpty());
    }

    private void assertFailsSilently(boolean result) {
        assertFalse(result);
        assertTrue(formData.getFormErrors().isEmpty());
    }

    @Test
    public void interestWaiverProfile() {
        FormValidator validator = new SetupInterestWaiverProfile();
        assertPasses(validate(validator, "levy_month_from", "01-2024", "levy_month_to", "12-2024"));
        assertFails(validate(validator, "levy_month_from", "02-2024", "levy_month_to", "01-2024"),
                "interestWaiverProfileStp", "Levy Month From can't occur after Levy Month To");
        assertFailsSilently(validate(validator, "levy_month_from", "", "levy_month_to", "01-2024"));
    }

    @Test
    public void levyArrearsInterestParameter() {
        FormValidator validator = new SetupLevyArrearsInterestParameter();
        assertPasses(validate(validator, "amount_from", "100.00", "amount_to", "900.00"));
        // As strings "1000.00" sorts before "900.00", so this failure shows the amounts are
        // compared as numbers.
        assertFails(validate(validator, "amount_from", "1000.00", "amount_to", "900.00"),
                "levyArrearsInterestParameterStp", "Amount From can't be more than Amount To");
        assertFailsSilently(validate(validator, "amount_from", "100.00", "amount_to", ""));
        // Whole amounts without cents, and amounts that are not numbers
        assertFails(validate(validator, "amount_from", "1000", "amount_to", "900"),
                "levyArrearsInterestParameterStp", "Amount From can't be more than Amount To");
        assertFailsSilently(validate(validator, "amount_from", "abc", "amount_to", "900.00"));
    }

    @Test
    public void levyPercentageByClassCode() {
        FormValidator validator = new SetupLevyPercentageByClassCode();
        // March 2024 to January 2025 passes even though March follows January, so month and year
        // are compared together.
        assertPasses(validate(validator, "levy_month_from", "March", "levy_year_from", "2024",
                "levy_month_to", "January", "levy_year_to", "2025", "min_no_of_employees", "10", "max_no_of_employees", "50"));
        // In one year, March 2024 comes after January 2024, so the range is refused.
        assertFails(validate(validator, "levy_month_from", "March", "levy_year_from", "2024",
                "levy_month_to", "January", "levy_year_to", "2024", "min_no_of_employees", "10", "max_no_of_employees", "50"),
                "levyPercentageByClassCodeStp",
                "Levy Month From and Levy Year From can't occur after Levy Month To and Levy Year To");
        // A blank from year fails with no message, while the next test accepts blank to fields, so
        // only the from pair is required.
        assertFailsSilently(validate(validator, "levy_month_from", "March", "levy_year_from", "",
                "min_no_of_employees", "10"));
    }

    @Test
    public void levyPercentageByClassCodeOpenEndedRangeAndEmployees() {
        FormValidator validator = new SetupLevyPercentageByClassCode();
        // With no "to" month and year the range is open-ended and passes.
        assertPasses(validate(validator, "levy_month_from", "March", "levy_year_from", "2024",
                "levy_month_to", "", "levy_year_to", "", "min_no_of_employees", "10", "max_no_of_employees", ""));
        // With no to fields the date range passes as open-ended, and the only error is the minimum
        // of 60 being above the maximum of 50.
        assertFails(validate(validator, "levy_month_from", "March", "levy_year_from", "2024",
                "min_no_of_employees", "60", "max_no_of_employees", "50"),
                "levyPercentageByClassCodeStp", "No of Employees (Mins.) can't be more than No of Employees (Max.)");
        assertFailsSilently(validate(validator, "levy_month_from", "March", "levy_year_from", "2024",
                "min_no_of_employees", "ten", "max_no_of_employees", "50"));
    }

    @Test
    public void levyUtilization() {
        FormValidator validator = new SetupLevyUtilization();
        // Equal bounds pass, so only a from value strictly above to is refused.
        assertPasses(validate(validator, "percentage_from", "20", "percentage_to", "20"));
        assertFails(validate(validator, "percentage_from", "30", "percentage_to", "20"),
                "levyUtilizationStp", "Percentage From can't be more than Percentage To");
        assertFailsSilently(validate(validator, "percentage_from", "", "percentage_to", "20"));
        // 20 to 120 is in order, yet it fails without a message, unlike 20 to 20 above.
        assertFailsSilently(validate(validator, "percentage_from", "20", "percentage_to", "120"));
        assertFailsSilently(validate(validator, "percentage_from", "abc", "percentage_to", "20"));
    }
}
