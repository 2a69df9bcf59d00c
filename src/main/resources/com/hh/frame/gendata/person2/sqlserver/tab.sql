CREATE TABLE person (
  id bigint,
  identity_num nvarchar(18),
  name nvarchar(64),
  name_english nvarchar(100),
  province nvarchar(64),
  contact nvarchar(30),
  address1 nvarchar(200),
  address2 nvarchar(200),
  email nvarchar(100),
  creditcard nvarchar(30),
  birthday nvarchar(10),
  postcode nvarchar(10),
  salary decimal(12,2),
  car_plate nvarchar(30),
  company nvarchar(200),
  company_english nvarchar(200),
  status_flag nvarchar(16),
  edu_list nvarchar(16),
  nation_list nvarchar(32),
  comment_list nvarchar(16),
  professor_names nvarchar(32)
);

CREATE TABLE cv_record (
  id bigint,
  identity_num nvarchar(18),
  cv_record nvarchar(max)
);
