CREATE TABLE big_field (
  id bigint,
  name varchar(64),
  identity_num varchar(18),
  img_col longblob,
  json_col longblob,
  xml_col longblob,
  csv_col longblob
);
