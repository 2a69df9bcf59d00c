CREATE TABLE bmsql_config (
  cfg_name varchar(30),
  cfg_value varchar(50)
);

CREATE TABLE bmsql_warehouse (
  w_id integer,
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
  d_w_id integer,
  d_id integer,
  d_ytd decimal(12,2),
  d_tax decimal(4,4),
  d_next_o_id integer,
  d_name varchar(30),
  d_street_1 varchar(64),
  d_street_2 varchar(64),
  d_city varchar(64),
  d_state varchar(10),
  d_zip varchar(30)
);

CREATE TABLE bmsql_customer (
  c_w_id integer,
  c_d_id integer,
  c_id integer,
  c_discount decimal(4,4),
  c_credit varchar(10),
  c_last varchar(30),
  c_first varchar(64),
  c_credit_lim decimal(12,2),
  c_balance decimal(12,2),
  c_ytd_payment decimal(12,2),
  c_payment_cnt integer,
  c_delivery_cnt integer,
  c_street_1 varchar(200),
  c_street_2 varchar(200),
  c_city varchar(64),
  c_state varchar(10),
  c_zip varchar(30),
  c_phone varchar(30),
  c_since timestamp,
  c_middle varchar(10),
  c_data varchar(500)
);

CREATE TABLE bmsql_history (
  hist_id bigint,
  h_c_id integer,
  h_c_d_id integer,
  h_c_w_id integer,
  h_d_id integer,
  h_w_id integer,
  h_date timestamp,
  h_amount decimal(6,2),
  h_data varchar(64)
);

CREATE TABLE bmsql_new_order (
  no_w_id integer,
  no_d_id integer,
  no_o_id integer
);

CREATE TABLE bmsql_oorder (
  o_w_id integer,
  o_d_id integer,
  o_id integer,
  o_c_id integer,
  o_carrier_id integer,
  o_ol_cnt integer,
  o_all_local integer,
  o_entry_d timestamp
);

CREATE TABLE bmsql_order_line (
  ol_w_id integer,
  ol_d_id integer,
  ol_o_id integer,
  ol_number integer,
  ol_i_id integer,
  ol_delivery_d timestamp,
  ol_amount decimal(6,2),
  ol_supply_w_id integer,
  ol_quantity integer,
  ol_dist_info varchar(64)
);

CREATE TABLE bmsql_item (
  i_id integer,
  i_name varchar(64),
  i_price decimal(5,2),
  i_data varchar(64),
  i_im_id integer
);

CREATE TABLE bmsql_stock (
  s_w_id integer,
  s_i_id integer,
  s_quantity integer,
  s_ytd integer,
  s_order_cnt integer,
  s_remote_cnt integer,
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
