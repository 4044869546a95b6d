/*
 * Finds the levy percentage rows for one class code, industry sector and minimum employee count,
 * and also for a maximum when one is given, reading from the platform's setupDataSource. Each row
 * becomes a LevyPercentage with every column read as a string. An SQLException is logged, and the
 * caller gets the rows gathered so far instead of an exception.
 */
package id.co.valroza.hrdc.plugin.dao;

import id.co.valroza.hrdc.plugin.model.LevyPercentage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.sql.DataSource;

import org.joget.apps.app.service.AppUtil;
import org.joget.commons.util.LogUtil;

/**
 * Reads the rows of the Setup Levy Percentage By Class Code form from the platform's database.
 */
public class LevyPercentageByParameterAPIDao {

    public List<LevyPercentage> getListLevyPercentageByParameter(String classCodeId, String industrySectorId, String minEmployees, String maxEmployees) {
        List<LevyPercentage> listLevyPercentage = new ArrayList<>();
        // A null or empty maxEmployees leaves the maximum unfiltered.
        boolean filterMax = maxEmployees != null && !maxEmployees.equalsIgnoreCase("");
        // With maxEmployees "50" the query gets a fourth placeholder, which is bound below; with
        // "" or null neither is added, so the placeholder and bind counts always match.
        String query = "SELECT id, c_class_code_id, c_industry_sector_id, c_min_no_of_employees, c_max_no_of_employees, c_levy_percent "
                + "FROM app_fd_levy_percentage_by_class_code "
                + "WHERE c_class_code_id = ? AND c_industry_sector_id = ? AND c_min_no_of_employees = ?"
                + (filterMax ? " AND c_max_no_of_employees = ?" : "");

        // Fetched from AppUtil's application context on each call.
        DataSource ds = (DataSource) AppUtil.getApplicationContext().getBean("setupDataSource");
        // try-with-resources closes the statement and then the connection, even when the query
        // throws.
        try (Connection con = ds.getConnection();
                PreparedStatement ps = con.prepareStatement(query)) {
            // A null argument binds SQL NULL, and "= NULL" matches no row, so the list comes back
            // empty.
            ps.setString(1, classCodeId);
            ps.setString(2, industrySectorId);
            ps.setString(3, minEmployees);
            if (filterMax) {
                ps.setString(4, maxEmployees);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    LevyPercentage levyPercentage = new LevyPercentage();
                    levyPercentage.setId(rs.getString("id"));
                    levyPercentage.setClassCodeId(rs.getString("c_class_code_id"));
                    levyPercentage.setIndustrySectorId(rs.getString("c_industry_sector_id"));
                    levyPercentage.setMinEmployees(rs.getString("c_min_no_of_employees"));
                    levyPercentage.setMaxEmployees(rs.getString("c_max_no_of_employees"));
                    levyPercentage.setLevyPercent(rs.getString("c_levy_percent"));
                    listLevyPercentage.add(levyPercentage);
                }
            }
        } catch (SQLException ex) {
            LogUtil.error(getClass().getName(), ex, "Error : " + ex.getMessage());
        }

        // Empty, never null, when nothing matches or the query fails before the first row.
        return listLevyPercentage;
    }
}
