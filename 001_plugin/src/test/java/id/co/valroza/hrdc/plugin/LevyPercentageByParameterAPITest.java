/*
 * Tests the levy percentage API against an in-memory H2 database in MySQL mode. createTable gives
 * AppUtil a context holding the setupDataSource bean that the DAO looks up, creates the table from
 * a classpath script and loads five rows. assertData then queries sector S1 and compares the JSON
 * "data" array with the expected rows.
 */
package id.co.valroza.hrdc.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Statement;

import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.RunScript;
import org.joget.api.model.ApiResponse;
import org.joget.apps.app.service.AppUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class LevyPercentageByParameterAPITest {
    private final LevyPercentageByParameterAPI api = new LevyPercentageByParameterAPI();

    @BeforeClass
    public static void createTable() throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this setup connection closes,
        // so the rows are still there for the API's own connections.
        dataSource.setURL("jdbc:h2:mem:levy;MODE=MySQL;DB_CLOSE_DELAY=-1");
        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBean("setupDataSource", JdbcDataSource.class, () -> dataSource);
        context.refresh();
        AppUtil.setApplicationContext(context);

        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            RunScript.execute(con, new InputStreamReader(
                    LevyPercentageByParameterAPITest.class.getResourceAsStream("/app_fd_levy_percentage_by_class_code.sql")));
            // Rows 4 and 5 differ from the queried A1/S1 only in class code or sector, and row 2
            // has a NULL maximum.
            st.execute("INSERT INTO app_fd_levy_percentage_by_class_code VALUES "
                    + "('1', 'A1', 'S1', '10', '50', '1.0'), ('2', 'A1', 'S1', '10', NULL, '0.5'), "
                    + "('3', 'A1', 'S1', '10', '99', '0.8'), ('4', 'A2', 'S1', '10', '50', '2.0'), ('5', 'A1', 'S2', '10', '50', '3.0')");
        }
    }

    private void assertData(String expected, String classCodeId, String minEmployees, String maxEmployees) {
        ApiResponse response = api.getLevyPercentageByParam(classCodeId, "S1", minEmployees, maxEmployees);
        assertEquals(200, response.getResponseCode());
        JSONArray data = ((JSONObject) response.getResponseBody()).getJSONArray("data");
        // similar compares the arrays element by element, so the expected rows must be listed in
        // the order the query returns them.
        assertTrue(data.toString(), new JSONArray(expected).similar(data));
    }

    @Test
    public void returnsOnlyMatchingRows() {
        String row1 = "{id:'1',class_code_id:'A1',industry_sector_id:'S1',min_employees:'10',max_employees:'50',levy_percent:'1.0'}";
        // Only row 1 has A1, S1, minimum 10 and maximum 50.
        assertData("[" + row1 + "]", "A1", "10", "50");
        // Without maxEmployees every maximum matches; a NULL maximum leaves out its key.
        String rows = "[" + row1 + ",{id:'2',class_code_id:'A1',industry_sector_id:'S1',min_employees:'10',levy_percent:'0.5'},"
                + "{id:'3',class_code_id:'A1',industry_sector_id:'S1',min_employees:'10',max_employees:'99',levy_percent:'0.8'}]";
        assertData(rows, "A1", "10", "");
        assertData(rows, "A1", "10", null);
    }

    @Test
    public void noMatchAndBadRequest() {
        // No row has minimum 20, so this is status 200 with an empty array, not an error.
        assertData("[]", "A1", "20", null);
        // An empty class code gives status 400 with a plain string body rather than JSON.
        ApiResponse response = api.getLevyPercentageByParam("", "S1", "10", null);
        assertEquals(400, response.getResponseCode());
        assertEquals("Bad Request", response.getResponseBody());
    }
}
