CREATE TABLE app_fd_levy_percentage_by_class_code (
    id VARCHAR(255) NOT NULL PRIMARY KEY,
    c_class_code_id VARCHAR(255),
    c_industry_sector_id VARCHAR(255),
    c_min_no_of_employees VARCHAR(255),
    c_max_no_of_employees VARCHAR(255),
    c_levy_percent VARCHAR(255)
);
