CREATE TABLE bmsql_config (
  cfg_name nvarchar(30),
  cfg_value nvarchar(50)
);

CREATE TABLE bmsql_warehouse (
  w_id int,
  w_ytd decimal(12,2),
  w_tax decimal(4,4),
  w_name nvarchar(30),
  w_street_1 nvarchar(64),
  w_street_2 nvarchar(64),
  w_city nvarchar(64),
  w_state nvarchar(10),
  w_zip nvarchar(30)
);

CREATE TABLE bmsql_district (
  d_w_id int,
  d_id int,
  d_ytd decimal(12,2),
  d_tax decimal(4,4),
  d_next_o_id int,
  d_name nvarchar(30),
  d_street_1 nvarchar(64),
  d_street_2 nvarchar(64),
  d_city nvarchar(64),
  d_state nvarchar(10),
  d_zip nvarchar(30)
);

CREATE TABLE bmsql_customer (
  c_w_id int,
  c_d_id int,
  c_id int,
  c_discount decimal(4,4),
  c_credit nvarchar(10),
  c_last nvarchar(30),
  c_first nvarchar(64),
  c_credit_lim decimal(12,2),
  c_balance decimal(12,2),
  c_ytd_payment decimal(12,2),
  c_payment_cnt int,
  c_delivery_cnt int,
  c_street_1 nvarchar(200),
  c_street_2 nvarchar(200),
  c_city nvarchar(64),
  c_state nvarchar(10),
  c_zip nvarchar(30),
  c_phone nvarchar(30),
  c_since datetime2,
  c_middle nvarchar(10),
  c_data nvarchar(500)
);

CREATE TABLE bmsql_history (
  hist_id bigint,
  h_c_id int,
  h_c_d_id int,
  h_c_w_id int,
  h_d_id int,
  h_w_id int,
  h_date datetime2,
  h_amount decimal(6,2),
  h_data nvarchar(64)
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
  o_entry_d datetime2
);

CREATE TABLE bmsql_order_line (
  ol_w_id int,
  ol_d_id int,
  ol_o_id int,
  ol_number int,
  ol_i_id int,
  ol_delivery_d datetime2,
  ol_amount decimal(6,2),
  ol_supply_w_id int,
  ol_quantity int,
  ol_dist_info nvarchar(64)
);

CREATE TABLE bmsql_item (
  i_id int,
  i_name nvarchar(64),
  i_price decimal(5,2),
  i_data nvarchar(64),
  i_im_id int
);

CREATE TABLE bmsql_stock (
  s_w_id int,
  s_i_id int,
  s_quantity int,
  s_ytd int,
  s_order_cnt int,
  s_remote_cnt int,
  s_data nvarchar(64),
  s_dist_01 nvarchar(64),
  s_dist_02 nvarchar(64),
  s_dist_03 nvarchar(64),
  s_dist_04 nvarchar(64),
  s_dist_05 nvarchar(64),
  s_dist_06 nvarchar(64),
  s_dist_07 nvarchar(64),
  s_dist_08 nvarchar(64),
  s_dist_09 nvarchar(64),
  s_dist_10 nvarchar(64)
);
