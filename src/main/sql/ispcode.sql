-- ispcode.db3: the code tables and the service addresses the app reads.
-- Remake: rm -f src/main/res/raw/ispcode.db3 && sqlite3 src/main/res/raw/ispcode.db3 < src/main/sql/ispcode.sql
-- serviceAdd's SADDRESS, SNAME, NAMESPACE, WRITENAME and READNAME are AES-encrypted (database/EncryptedColumns).
CREATE TABLE FRM_CODE (XTLB TEXT, DMLB TEXT, DMZ TEXT, DMSM1 TEXT, DMSM2 TEXT, DMSM3 TEXT);
CREATE TABLE serviceAdd (FZJG TEXT, SADDRESS TEXT, SNAME TEXT, NAMESPACE TEXT, WRITENAME TEXT, READNAME TEXT);
-- 0034: issuing offices (cities): DMSM2 region code, DMSM3 city name
INSERT INTO FRM_CODE VALUES ('00','0034','皖A','合肥市','340100','合肥');
INSERT INTO FRM_CODE VALUES ('00','0034','皖B','芜湖市','340200','芜湖');
INSERT INTO FRM_CODE VALUES ('00','0034','皖C','蚌埠市','340300','蚌埠');
INSERT INTO FRM_CODE VALUES ('00','0034','皖E','马鞍山市','340500','马鞍山');
INSERT INTO FRM_CODE VALUES ('00','0034','皖H','安庆市','340800','安庆');
-- 0032: the first four digits of a licence archive number (DMSM2) give its office
INSERT INTO FRM_CODE VALUES ('00','0032','皖A','合肥市','3401','合肥');
INSERT INTO FRM_CODE VALUES ('00','0032','皖B','芜湖市','3402','芜湖');
INSERT INTO FRM_CODE VALUES ('00','0032','皖C','蚌埠市','3403','蚌埠');
INSERT INTO FRM_CODE VALUES ('00','0032','皖E','马鞍山市','3405','马鞍山');
INSERT INTO FRM_CODE VALUES ('00','0032','皖H','安庆市','3408','安庆');
-- 0033 and 0050: 合肥
INSERT INTO FRM_CODE VALUES ('00','0033','340100','合肥市','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340102','瑶海区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340103','庐阳区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340104','蜀山区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340111','包河区','','');
INSERT INTO FRM_CODE VALUES ('00','0050','340102','瑶海区','','皖A');
INSERT INTO FRM_CODE VALUES ('00','0050','340103','庐阳区','','皖A');
INSERT INTO FRM_CODE VALUES ('00','0050','340104','蜀山区','','皖A');
INSERT INTO FRM_CODE VALUES ('00','0050','340111','包河区','','皖A');
-- 0033 and 0050: 芜湖
INSERT INTO FRM_CODE VALUES ('00','0033','340200','芜湖市','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340202','镜湖区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340207','鸠江区','','');
INSERT INTO FRM_CODE VALUES ('00','0050','340202','镜湖区','','皖B');
INSERT INTO FRM_CODE VALUES ('00','0050','340207','鸠江区','','皖B');
-- 0033 and 0050: 蚌埠
INSERT INTO FRM_CODE VALUES ('00','0033','340300','蚌埠市','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340302','龙子湖区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340304','禹会区','','');
INSERT INTO FRM_CODE VALUES ('00','0050','340302','龙子湖区','','皖C');
INSERT INTO FRM_CODE VALUES ('00','0050','340304','禹会区','','皖C');
-- 0033 and 0050: 马鞍山
INSERT INTO FRM_CODE VALUES ('00','0033','340500','马鞍山市','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340503','花山区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340504','雨山区','','');
INSERT INTO FRM_CODE VALUES ('00','0050','340503','花山区','','皖E');
INSERT INTO FRM_CODE VALUES ('00','0050','340504','雨山区','','皖E');
-- 0033 and 0050: 安庆
INSERT INTO FRM_CODE VALUES ('00','0033','340800','安庆市','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340802','迎江区','','');
INSERT INTO FRM_CODE VALUES ('00','0033','340803','大观区','','');
INSERT INTO FRM_CODE VALUES ('00','0050','340802','迎江区','','皖H');
INSERT INTO FRM_CODE VALUES ('00','0050','340803','大观区','','皖H');
-- 1007: plate types
INSERT INTO FRM_CODE VALUES ('00','1007','01','大型汽车','','');
INSERT INTO FRM_CODE VALUES ('00','1007','02','小型汽车','','');
INSERT INTO FRM_CODE VALUES ('00','1007','07','普通摩托车','','');
INSERT INTO FRM_CODE VALUES ('00','1007','15','挂车','','');
INSERT INTO FRM_CODE VALUES ('00','1007','16','教练汽车','','');
-- every office code a request can carry goes to the stand-in server on this machine
INSERT INTO serviceAdd VALUES ('皖A','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖B','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖C','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖D','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖E','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖F','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖G','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖H','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖I','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖J','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖K','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖L','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖M','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖N','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖O','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖P','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖Q','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖R','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖S','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖T','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖U','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖V','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖W','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖X','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖Y','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
INSERT INTO serviceAdd VALUES ('皖Z','WKMkyL8FMOVrdLaCTjIDSaWcM65Zqf6Qr7N9MNfCztb5+17fWWO/+KI3KDlLkdPr','gmpRlTTvem27ppwUKhciNA==','CpwfestCNJa7xsgZxZz9WhGQaMPOP0HciLkUO/7mWOY=','d2dMIqYQqB5+oeyITa3ldg==','3JnCD4wvC61G6s0Xfc5IXQ==');
