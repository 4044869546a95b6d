/*
 * Serves a GET endpoint that looks up levy percentages by class code, industry sector and employee
 * range, and returns them as JSON. The request parameters are checked first, then passed to the
 * DAO, and each returned LevyPercentage becomes one JSON object in a "data" array. The other
 * methods are plugin metadata: name, label, description, icon and tag. Missing or empty required
 * parameters give a 400 response before the DAO is called.
 */
package id.co.valroza.hrdc.plugin;

import id.co.valroza.hrdc.plugin.dao.LevyPercentageByParameterAPIDao;
import id.co.valroza.hrdc.plugin.model.LevyPercentage;

import java.util.List;

import org.joget.api.annotations.Operation;
import org.joget.api.annotations.Param;
import org.joget.api.annotations.Response;
import org.joget.api.annotations.Responses;
import org.joget.api.model.ApiPluginAbstract;
import org.joget.api.model.ApiResponse;
import org.joget.commons.util.LogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevyPercentageByParameterAPI extends ApiPluginAbstract {
    public static String pluginName = "HRDC - Levy Percentage by Parameter API Element";
    /**
     * One DAO instance is created per plugin object and reused by every request that object
     * handles.
     */
    LevyPercentageByParameterAPIDao dao = new LevyPercentageByParameterAPIDao();

    @Override
    public String getName() {
        return pluginName;
    }

    @Override
    public String getVersion() {
        return "7.0-SNAPSHOT";
    }

    @Override
    public String getDescription() {
        return pluginName;
    }

    @Override
    public String getLabel() {
        return pluginName;
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public String getPropertyOptions() {
        return null;
    }

    public String getIcon() {
        return "<i class=\"fas fa-vial\"></i>";
    }

    /**
     * The tag groups this plugin's operations under "apiElement/levy", and getTagDesc gives that
     * group its label.
     */
    public String getTag() {
        return "apiElement/levy";
    }

    public String getTagDesc() {
        return pluginName;
    }
    
    @Operation(path = "/getLevyPercentage", type = Operation.MethodType.GET, 
            summary = "Get levy percentage", 
            description = "Get levy percentage by Class Code ID, Industry Sector ID, No of Employees (Mins.), No of Employees (Max.)")
    @Responses(value = {
        @Response(responseCode = 200, description = "Success"),
        @Response(responseCode = 400, description = "Bad Request")})
    public ApiResponse getLevyPercentageByParam(
            @Param(value = "classCodeId", description = "Class Code ID") String classCodeId,
            @Param(value = "industrySectorId", description = "Industry Code ID")  String industrySectorId,
            @Param(value = "minEmployees", description = "No of Employees (Mins.)") String minEmployees,
            @Param(value = "maxEmployees", description = "No of Employees (Max.)") String maxEmployees) {
        
        
            JSONObject mainObj = new JSONObject();

            // Only classCodeId, industrySectorId and minEmployees must be non-null and non-empty.
            // maxEmployees is passed on exactly as received, so it may be null or "". For example,
            // classCodeId="C1" with industrySectorId="" returns 400 and never reaches the DAO.
            if(classCodeId != null && industrySectorId != null && minEmployees != null
                    && !classCodeId.equalsIgnoreCase("")&&!industrySectorId.equalsIgnoreCase("")&&!minEmployees.equalsIgnoreCase("")){

                try {

                 List<LevyPercentage> listLevyPercentage = dao.getListLevyPercentageByParameter(classCodeId, industrySectorId, minEmployees, maxEmployees);

                 JSONArray list = new JSONArray();

                    // Each record becomes one object with snake_case keys. An empty list still
                    // yields "data": [].
                    for(LevyPercentage r : listLevyPercentage) {
                        JSONObject objLevyPercentage = new JSONObject();
                        // In org.json, putting a null value removes the key, so a null field is
                        // left out of that object rather than sent as null.
                        objLevyPercentage.put("id",r.getId());

                        objLevyPercentage.put("class_code_id",r.getClassCodeId());
                        objLevyPercentage.put("industry_sector_id",r.getIndustrySectorId());
                        objLevyPercentage.put("min_employees",r.getMinEmployees());
                        objLevyPercentage.put("max_employees",r.getMaxEmployees());
                        objLevyPercentage.put("levy_percent",r.getLevyPercent());

                        list.put(objLevyPercentage);
                    }

                    // "data" is set only after the whole loop finishes, so a failure inside the
                    // loop leaves mainObj with no "data" key.
                    mainObj.put("data",list);

                 }  catch (JSONException ex) {
                    // Only JSONException is caught. It is logged, and execution falls through to
                    // the 200 return, so the client gets a 200 with an empty object instead of an
                    // error.
                    LogUtil.error(getClass().getName(), ex , "Error : " + ex.getMessage());
                 }

                 return new ApiResponse(200, mainObj);
            }else{
                return new ApiResponse(400, "Bad Request");
            }
    }
}
