/*
 * Static helpers for a test-data generator. They run SQL script files against a connection, copy
 * per-database SQL templates into a directory, and pack generated records into one shared .dat
 * file. addContent, genJson2Dat, genXml2Dat and genCsv2Dat each write at dataPosStart through the
 * shared raf and set dataPosEnd. Each returns "offset_length", and in finally moves dataPosStart
 * to dataPosEnd + 1, so records follow each other with a one-byte gap. These positions and buffers
 * are static, which is why those methods are synchronized on the class; the positions are never
 * reset, so a new .dat file continues at the offset reached in the previous one.
 */
package com.hh.frame.gendata.comm;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.common.base.JdbcBean;
import com.hh.frame.common.util.ClassLoadUtil;
import com.hh.frame.common.util.db.SqlExeUtil;
import com.hh.frame.common.util.db.SqlStrUtil;
import com.hh.frame.json.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CommUtil {
	// 文件要写入数据的内容的起始位置
	private static long dataPosStart = 0;
	/**
	 * End of the last record written: addContent sets it to start plus the image length, and
	 * jsonXmlCsvFile sets it to the file pointer after writing.
	 */
	private static long dataPosEnd = 0;
	/**
	 * Chunk size in bytes for copying image files in genToDat.
	 */
	private static final int BLOB_BUF_SIZE = 1024 * 32;
	/**
	 * Chunk size in chars for writeUTF. Modified UTF-8 uses at most 3 bytes per char, so one chunk
	 * encodes to at most 49,152 bytes, under writeUTF's 65,535-byte limit.
	 */
	private static final int CLOB_BUF_SIZE = 1024 * 16;

	/**
	 * Shared handle. Each write reopens it in "rw" mode, which creates the file if absent, and
	 * closes it again.
	 */
	protected static RandomAccessFile raf;
	protected static byte[] blobBuf = new byte[BLOB_BUF_SIZE];
	protected static char[] clobBuf = new char[CLOB_BUF_SIZE];// clob显示内容要注意区分英文和中文字节大小

	/**
	 * Bundles connection settings into a JdbcBean; note the argument order is schema, password,
	 * user.
	 */
	public static JdbcBean getJdbc(String clazz, String dbUrl, String schema, String password, String user) {
		JdbcBean jdbcBean = new JdbcBean();
		jdbcBean.setClazz(clazz);
		jdbcBean.setDbUrl(dbUrl);
		jdbcBean.setSchema(schema);
		jdbcBean.setPassword(password);
		jdbcBean.setUser(user);
		return jdbcBean;
	}

	/**
	 * 创建sql对应文件中的对象(表、索引、约束等)
	 **/
	public static void genCommon(Connection conn, File path, String type) {
		try {
			long start = System.currentTimeMillis();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			System.out.println("新建" + type + "开始，时间：" + sdf.format(new Date()));
			// Parses the script into a list of maps, each mapping a statement name to its SQL
			// text; only the first key of each map is read below.
			List<Map<String, String>> exeLists = SqlStrUtil.file2SqlListMap(path, new ArrayList<>(),
					new ArrayList<>(), true);
			if (exeLists.size() > 0) {
				int n = exeLists.size();
				int i = 1;
				for (Map<String, String> exeMap : exeLists) {
					String tableName = exeMap.keySet().iterator().next();
					String tableText = exeMap.get(tableName);
					System.out.println("新建" + type + "进度：" + i + "/" + n + "，正在新建：" + tableName);
					// A failing statement is printed and skipped, so the remaining statements
					// still run and the counter keeps advancing.
					try {
						SqlExeUtil.executeUpdate(conn, tableText);
					} catch (Exception e) {
						e.printStackTrace();
					}
					i++;
				}
			}
			long end = System.currentTimeMillis();
			System.out.println("新建" + type + "结束，时间：" + sdf.format(new Date()) + "，耗时：" + (end - start) + "ms" + '\n');
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stamps strLists.get(1) and strLists.get(7) onto a copy of the classpath image imgPath
	 * (resolved relative to clazz) and writes it temporarily into dirFile. Its bytes are then
	 * copied into datFile at dataPosStart and "start_length" is returned. strLists needs at least
	 * 8 elements.
	 */
	public static synchronized String addContent(Class<?> clazz, File dirFile, File datFile, List<String> strLists,
			String imgPath) {
		try {
			List<String[]> strs = new ArrayList<String[]>();
			// Each entry is text, x and y in pixels; the two lines sit 20 px apart at x = 50.
			strs.add(new String[] { strLists.get(1), "50", "300" });
			strs.add(new String[] { strLists.get(7), "50", "320" });
			Font font = new Font("微软雅黑", Font.BOLD, 20);
			Color color = new Color(0, 0, 0);

			URL url = clazz.getResource(imgPath);
			// A missing resource returns "" without writing. finally recomputes dataPosStart from
			// the unchanged dataPosEnd, so the position stays where it was.
			if (url == null) {
				return "";
			}
			Image srcImg;
			try (InputStream input = url.openStream()) {
				srcImg = ImageIO.read(input);
			}
			int srcImgWidth = srcImg.getWidth(null);// 获取图片的宽
			int srcImgHeight = srcImg.getHeight(null);// 获取图片的高
			// Painting the source onto a new RGB buffer lets the text be drawn over it before
			// encoding.
			BufferedImage bufImg = new BufferedImage(srcImgWidth, srcImgHeight, BufferedImage.TYPE_INT_RGB);

			// 开始绘图
			Graphics2D g = bufImg.createGraphics();
			g.drawImage(srcImg, 0, 0, srcImgWidth, srcImgHeight, null);
			g.setColor(color);
			g.setFont(font);
			for (String[] str : strs) {
				g.drawString(str[0], Integer.parseInt(str[1]), Integer.parseInt(str[2]));
			}
			g.dispose();

			// 输出图片
			String[] attrs = imgPath.split("\\.");
			// The temporary file is named after strLists.get(0), e.g. img_17.png in dirFile.
			String targetPath = dirFile.getPath() + "/img_" + strLists.get(0) + "." + attrs[1];
			FileOutputStream outImgStream = new FileOutputStream(targetPath);
			ImageIO.write(bufImg, attrs[1], outImgStream);
			outImgStream.flush();
			outImgStream.close();
			long result = genToDat(targetPath, datFile);
			// Example: start 0 and a 5,000-byte image give dataPosEnd 5,000 and a return of
			// "0_5000", and finally sets the next start to 5,001.
			dataPosEnd = dataPosStart + result;
			// 删除临时图片
			FileUtils.deleteQuietly(new File(targetPath));
			return dataPosStart + "_" + result;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			// Runs on success and failure alike, so the next record begins one byte after
			// dataPosEnd.
			dataPosStart = dataPosEnd + 1;
		}
	}

	/**
	 * Copies the whole image file into datFile at dataPosStart in 32 KB chunks and returns the
	 * byte count; setting dataPosEnd is left to the caller.
	 */
	private static long genToDat(String tarImaPath, File datFile) throws IOException {
		try (FileInputStream input = new FileInputStream(tarImaPath)) {
			raf = new RandomAccessFile(datFile, "rw");
			raf.seek(dataPosStart);
			long result = 0;
			int len = 0;
			while ((len = input.read(blobBuf, 0, BLOB_BUF_SIZE)) > 0) {
				raf.write(blobBuf, 0, len);
				result += len;
			}
			return result;
		} finally {
			raf.close();
		}
	}

	/**
	 * Writes the JSON text of argLists at dataPosStart in writeUTF chunks and returns
	 * "offset_length" for the text.
	 */
	public static synchronized String genJson2Dat(File datFile, List<String> argLists) {
		try {
			long result = jsonXmlCsvFile(genJson(argLists), datFile);
			/**Clob格式写入后，在datFile中会增加2个字节的clob长度，所以转UTF-8模式需要增加2的偏移量才能读取到正确的内容*/
			return (dataPosStart + 2) + "_" + result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// With start 0 and 100 ASCII chars, dataPosEnd is 102 and the result is "2_100", so
			// the next record starts at 103.
			dataPosStart = dataPosEnd + 1;
		}
	}

	/**
	 * Builds four nested groups whose values come from argLists by fixed index, up to index 24, so
	 * argLists needs at least 25 elements.
	 */
	public static synchronized String genJson(List<String> argLists) {
		JsonObject obj = new JsonObject();

		JsonObject basic = new JsonObject();
		basic.add("id", judgeStr(argLists.get(0)));
		basic.add("name", judgeStr(argLists.get(1)));
		basic.add("name_english", judgeStr(argLists.get(2)));
		basic.add("sex", judgeStr(argLists.get(18)));
		basic.add("birthday", judgeStr(argLists.get(10)));
		obj.add("basic", basic);

		JsonObject region = new JsonObject();
		region.add("province", judgeStr(argLists.get(3)));
		region.add("address", judgeStr(argLists.get(5)));
		obj.add("region", region);

		JsonObject information = new JsonObject();
		information.add("mobile", judgeStr(argLists.get(4)));
		information.add("email", judgeStr(argLists.get(6)));
		information.add("identity_num", judgeStr(argLists.get(7)));
		information.add("credit_card", judgeStr(argLists.get(8)));
		information.add("car_plate", judgeStr(argLists.get(13)));
		information.add("postcode", judgeStr(argLists.get(11)));
		information.add("nation_list", judgeStr(argLists.get(21)));
		information.add("edu_list", judgeStr(argLists.get(19)));
		obj.add("information", information);

		JsonObject experience = new JsonObject();
		experience.add("company", judgeStr(argLists.get(14)));
		experience.add("company_english", judgeStr(argLists.get(15)));
		experience.add("status_flag", judgeStr(argLists.get(16)));
		experience.add("status_flag_1", judgeStr(argLists.get(17)));
		experience.add("telephone", judgeStr(argLists.get(9)));
		experience.add("salary", judgeStr(argLists.get(12)));
		experience.add("organization", judgeStr(argLists.get(20)));
		experience.add("professor_names", judgeStr(argLists.get(24)));
		experience.add("judge_level", judgeStr(argLists.get(23)));
		experience.add("comment_list", judgeStr(argLists.get(22)));
		obj.add("experience", experience);

		return obj.toPrettyString();
	}

	/**
	 * Null or whitespace-only values become "" and others are trimmed, so "  Li  " is stored as
	 * "Li".
	 */
	private static String judgeStr(String str) {
		return StringUtils.isNotBlank(str) ? str.trim() : "";
	}

	// json,xml,csv都是生成文本长短不一，只能写入Clob格式
	private static long jsonXmlCsvFile(String text, File datFile) throws Exception {
		// Each read of up to 16,384 chars is written by writeUTF as a 2-byte length followed by
		// its modified UTF-8 bytes.
		try (Reader reader = new StringReader(text);) {
			raf = new RandomAccessFile(datFile, "rw");
			raf.seek(dataPosStart);
			int len = 0;
			while ((len = reader.read(clobBuf, 0, CLOB_BUF_SIZE)) > 0) {
				raf.writeUTF(String.valueOf(clobBuf, 0, len));
			}
			// The position just past the last chunk, which the caller's finally uses for the next
			// start.
			dataPosEnd = raf.getFilePointer();
		} finally {
			if (raf != null) {
				raf.close();
			}
		}
		// Subtracts only the first length prefix, so 100 ASCII chars from start 0 end at 102 and
		// give 100. Text over 16,384 chars also counts each later chunk's 2-byte prefix, and empty
		// text writes nothing and gives -2.
		return dataPosEnd - dataPosStart - 2;
	}

	/**
	 * Same flow as genJson2Dat using the XML text, returning (start + 2)_length.
	 */
	public static synchronized String genXml2Dat(File datFile, List<String> argLists) {
		try {
			long result = jsonXmlCsvFile(genXml(argLists), datFile);
			return (dataPosStart + 2) + "_" + result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			dataPosStart = dataPosEnd + 1;
		}
	}

	/**
	 * Builds a student element with the same four groups and index mapping as genJson and
	 * serializes it with the standard Transformer. Returns "" if building or serializing fails,
	 * and genXml2Dat then stores that as an empty write.
	 */
	public static synchronized String genXml(List<String> argLists) {
		try {
			// 工厂获得独立xml解析类
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = dbf.newDocumentBuilder();
			Document document = docBuilder.newDocument();

			Element student = document.createElement("student");
			document.appendChild(student);
			// Indentation is built by hand from whitespace text nodes: four spaces before each
			// group, eight before each field.
			student.appendChild(document.createTextNode("\n    "));

			Element basic = document.createElement("basic");
			student.appendChild(basic);
			basic.appendChild(document.createTextNode("\n        "));
			appendXml(document, basic, "id", argLists.get(0), true);
			appendXml(document, basic, "name", argLists.get(1), true);
			appendXml(document, basic, "name_english", argLists.get(2), true);
			appendXml(document, basic, "sex", argLists.get(18), true);
			appendXml(document, basic, "birthday", argLists.get(10), false);

			student.appendChild(document.createTextNode("\n    "));
			Element region = document.createElement("region");
			student.appendChild(region);
			region.appendChild(document.createTextNode("\n        "));
			appendXml(document, region, "province", argLists.get(3), true);
			appendXml(document, region, "address", argLists.get(5), false);

			student.appendChild(document.createTextNode("\n    "));
			Element information = document.createElement("information");
			student.appendChild(information);
			information.appendChild(document.createTextNode("\n        "));
			appendXml(document, information, "mobile", argLists.get(4), true);
			appendXml(document, information, "email", argLists.get(6), true);
			appendXml(document, information, "identity_num", argLists.get(7), true);
			appendXml(document, information, "credit_card", argLists.get(8), true);
			appendXml(document, information, "car_plate", argLists.get(13), true);
			appendXml(document, information, "postcode", argLists.get(11), true);
			appendXml(document, information, "nation_list", argLists.get(21), true);
			appendXml(document, information, "edu_list", argLists.get(19), false);

			student.appendChild(document.createTextNode("\n    "));
			Element experience = document.createElement("experience");
			student.appendChild(experience);
			experience.appendChild(document.createTextNode("\n        "));
			appendXml(document, experience, "company", argLists.get(14), true);
			appendXml(document, experience, "company_english", argLists.get(15), true);
			appendXml(document, experience, "status_flag", argLists.get(16), true);
			appendXml(document, experience, "status_flag_1", argLists.get(17), true);
			appendXml(document, experience, "telephone", argLists.get(9), true);
			appendXml(document, experience, "salary", argLists.get(12), true);
			appendXml(document, experience, "organization", argLists.get(20), true);
			appendXml(document, experience, "professor_names", argLists.get(24), true);
			appendXml(document, experience, "judge_level", argLists.get(23), true);
			appendXml(document, experience, "comment_list", argLists.get(22), false);

			StringWriter writer = new StringWriter();
			// 将DOM树输出为字符串
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); // 设置换行
			transformer.transform(new DOMSource(document), new StreamResult(writer));// 写入字符串
			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Adds one child element with trimmed content, then the whitespace after it. A true flag means
	 * another field follows at eight spaces; false means the group's closing tag follows at four.
	 */
	private static void appendXml(Document document, Element element, String name, String content, boolean flag) {
		Element basicEle = document.createElement(name);
		basicEle.appendChild(document.createTextNode(judgeStr(content)));
		element.appendChild(basicEle);
		if (flag) {
			element.appendChild(document.createTextNode("\n        "));
		} else {
			element.appendChild(document.createTextNode("\n    "));
		}
	}

	/**
	 * Joins all argLists values with '|' as they are, without quoting or escaping; String.join
	 * writes null elements as "null".
	 */
	public static synchronized String genCsv2Dat(File datFile, List<String> argLists) {
		try {
			return (dataPosStart + 2) + "_" + jsonXmlCsvFile(String.join("|", argLists), datFile);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			dataPosStart = dataPosEnd + 1;
		}
	}

	/**
	 * Ensures the five SQL script files exist in dirFile. To each it appends the resource text at
	 * "<dbType>/<name>", loaded relative to clazz, unless the file already contains that text, so
	 * repeated calls add nothing twice.
	 */
	public static void copySql(File dirFile, DBTypeEnum dbType, Class<?> clazz) {
		File tabFile = new File(dirFile, "tab.sql"); // 表结构
		File pkFile = new File(dirFile, "pk.sql"); // 主键
		File fkFile = new File(dirFile, "fk.sql"); // 外键
		File indexFile = new File(dirFile, "index.sql"); // 索引
		File seqFile = new File(dirFile, "sequence_1_1.sql"); // 序列

		File[] files = { tabFile, pkFile, fkFile, indexFile, seqFile };
		for (File file : files) {
			String resName = dbType + "/" + file.getName();
			try {
				if (!file.exists())
					file.createNewFile();
				String text = ClassLoadUtil.loadTextRes(clazz, resName);
				// The append flag keeps whatever the file held before; the contains check skips
				// text already present.
				if (!FileUtils.readFileToString(file, StandardCharsets.UTF_8).contains(text))
					FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8, true);
			} catch (Exception e) {
				// Any failure, including a missing resource, only prints the expected resource
				// path built from clazz's package, and the loop goes on with the next file.
				String classPath = clazz.getPackage().getName() + ".";
				System.out.println(classPath.replace(".", "/") + resName + " not exist!");
			}
		}
	}
}
