CREATE TABLE big_field (
  id bigint,
  name varchar(64),
  identity_num varchar(18),
  img_col bytea,
  json_col json,
  xml_col xml,
  csv_col text
);
