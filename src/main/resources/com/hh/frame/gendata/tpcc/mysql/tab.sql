CREATE TABLE bmsql_config (
  cfg_name varchar(30),
  cfg_value varchar(50)
);

CREATE TABLE bmsql_warehouse (
  w_id int,
  w_ytd decimal(12,2),
  w_tax decimal(4,4),
  w_name varchar(30),
  w_street_1 varchar(64),
  w_street_2 varchar(64),
  w_city varchar(64),
  w_state varchar(10),
  w_zip varchar(30)
);

CREATE TABLE bmsql_district (
  d_w_id int,
  d_id int,
  d_ytd decimal(12,2),
  d_tax decimal(4,4),
  d_next_o_id int,
  d_name varchar(30),
  d_street_1 varchar(64),
  d_street_2 varchar(64),
  d_city varchar(64),
  d_state varchar(10),
  d_zip varchar(30)
);

CREATE TABLE bmsql_customer (
  c_w_id int,
  c_d_id int,
  c_id int,
  c_discount decimal(4,4),
  c_credit varchar(10),
  c_last varchar(30),
  c_first varchar(64),
  c_credit_lim decimal(12,2),
  c_balance decimal(12,2),
  c_ytd_payment decimal(12,2),
  c_payment_cnt int,
  c_delivery_cnt int,
  c_street_1 varchar(200),
  c_street_2 varchar(200),
  c_city varchar(64),
  c_state varchar(10),
  c_zip varchar(30),
  c_phone varchar(30),
  c_since datetime(3),
  c_middle varchar(10),
  c_data varchar(500)
);

CREATE TABLE bmsql_history (
  hist_id bigint,
  h_c_id int,
  h_c_d_id int,
  h_c_w_id int,
  h_d_id int,
  h_w_id int,
  h_date datetime(3),
  h_amount decimal(6,2),
  h_data varchar(64)
);

CREATE TABLE bmsql_new_order (
  no_w_id int,
  no_d_id int,
  no_o_id int
);

CREATE TABLE bmsql_oorder (
  o_w_id int,
  o_d_id int,
  o_id int,
  o_c_id int,
  o_carrier_id int,
  o_ol_cnt int,
  o_all_local int,
  o_entry_d datetime(3)
);

CREATE TABLE bmsql_order_line (
  ol_w_id int,
  ol_d_id int,
  ol_o_id int,
  ol_number int,
  ol_i_id int,
  ol_delivery_d datetime(3),
  ol_amount decimal(6,2),
  ol_supply_w_id int,
  ol_quantity int,
  ol_dist_info varchar(64)
);

CREATE TABLE bmsql_item (
  i_id int,
  i_name varchar(64),
  i_price decimal(5,2),
  i_data varchar(64),
  i_im_id int
);

CREATE TABLE bmsql_stock (
  s_w_id int,
  s_i_id int,
  s_quantity int,
  s_ytd int,
  s_order_cnt int,
  s_remote_cnt int,
  s_data varchar(64),
  s_dist_01 varchar(64),
  s_dist_02 varchar(64),
  s_dist_03 varchar(64),
  s_dist_04 varchar(64),
  s_dist_05 varchar(64),
  s_dist_06 varchar(64),
  s_dist_07 varchar(64),
  s_dist_08 varchar(64),
  s_dist_09 varchar(64),
  s_dist_10 varchar(64)
);
