CREATE TABLE big_field (
  id bigint,
  name nvarchar(64),
  identity_num nvarchar(18),
  img_col varbinary(max),
  json_col nvarchar(max),
  xml_col nvarchar(max),
  csv_col nvarchar(max)
);
