/*
 * Holds one levy percentage record: the class code, industry sector, employee range, levy percent
 * and id, each with a getter and a setter. The DAO returns lists of these records, and the API
 * endpoint reads them to build its JSON response.
 */
package id.co.valroza.hrdc.plugin.model;

public class LevyPercentage {
    
    /**
     * Every value is a String, including the employee counts and the percent. The JSON output
     * therefore carries them as strings, and nothing here parses or range-checks them.
     */
    private String classCodeId;
    private String minEmployees;
    private String industrySectorId;
    private String maxEmployees;
    private String levyPercent;
    private String id;

    /**
     * The no-argument constructor leaves every field null until its setter is called.
     */
    public LevyPercentage() {
        
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public String getClassCodeId() {
        return classCodeId;
    }

    public void setClassCodeId(String classCodeId) {
        this.classCodeId = classCodeId;
    }
    

    public String getMinEmployees() {
        return minEmployees;
    }

    public void setMinEmployees(String minEmployees) {
        this.minEmployees = minEmployees;
    }
    
    public String getIndustrySectorId() {
        return industrySectorId;
    }

    public void setIndustrySectorId(String industrySectorId) {
        this.industrySectorId = industrySectorId;
    }

    public String getMaxEmployees() {
        return maxEmployees;
    }

    public void setMaxEmployees(String maxEmployees) {
        this.maxEmployees = maxEmployees;
    }

    public String getLevyPercent() {
        return levyPercent;
    }

    public void setLevyPercent(String levyPercent) {
        this.levyPercent = levyPercent;
    }
    
}
