CREATE TABLE person (
  id bigint,
  identity_num varchar(18),
  name varchar(64),
  name_english varchar(100),
  province varchar(64),
  contact varchar(30),
  address1 varchar(200),
  address2 varchar(200),
  email varchar(100),
  creditcard varchar(30),
  birthday varchar(10),
  postcode varchar(10),
  salary decimal(12,2),
  car_plate varchar(30),
  company varchar(200),
  company_english varchar(200),
  status_flag varchar(16),
  edu_list varchar(16),
  nation_list varchar(32),
  comment_list varchar(16),
  professor_names varchar(32)
);

CREATE TABLE cv_record (
  id bigint,
  identity_num varchar(18),
  cv_record text
);
