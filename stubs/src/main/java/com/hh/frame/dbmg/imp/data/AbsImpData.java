package com.hh.frame.dbmg.imp.data;

import com.hh.frame.common.base.JdbcBean;
import com.hh.frame.common.base.JobStatus;
import com.hh.frame.common.util.db.ConnUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import de.siegmar.fastcsv.reader.CsvParser;
import de.siegmar.fastcsv.reader.CsvReader;
import de.siegmar.fastcsv.reader.CsvRow;

/**
 * 替身(stand-in)：代替作者框架中的导入工具基类
 * 把每个表文件夹(meta.txt：第一行列名，第二行类型；N.csv；大字段取自N.dat)分批插入与文件夹同名的表
 */
public abstract class AbsImpData {
	private static final int BATCH_SIZE = 1000;
	private static final String NULL_VALUE = "____null";

	protected final Set<File> tableDirs;
	protected final JdbcBean jdbc;
	protected final int threads;
	private volatile JobStatus status = JobStatus.PREPARE;
	private volatile boolean done = false;
	private final Map<String, String> info = new ConcurrentSkipListMap<>();

	public AbsImpData(File dir, Set<File> tableDirs, JdbcBean jdbc, int threads) {
		this.tableDirs = tableDirs;
		this.jdbc = jdbc;
		this.threads = threads;
	}

	/**
	 * 导入所有表，最多threads个表同时导入
	 */
	public void doImp() {
		status = JobStatus.RUNNING;
		ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, threads));
		try {
			for (File tabDir : tableDirs) {
				pool.submit(() -> impTable(tabDir));
			}
			pool.shutdown();
			pool.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
		} catch (InterruptedException e) {
			pool.shutdownNow();
			Thread.currentThread().interrupt();
		} finally {
			done = true;
		}
	}

	private void impTable(File tabDir) {
		String table = tabDir.getName();
		long rows = 0;
		info.put(table, "导入中");
		try (Connection conn = ConnUtil.getConn(jdbc)) {
			CsvReader reader = new CsvReader();
			List<String> cols;
			List<String> types;
			try (CsvParser meta = reader.parse(new File(tabDir, "meta.txt"), StandardCharsets.UTF_8)) {
				cols = meta.nextRow().getFields();
				types = meta.nextRow().getFields();
			}
			String sql = "INSERT INTO " + table + " (" + String.join(",", cols) + ") VALUES ("
					+ String.join(",", Collections.nCopies(cols.size(), "?")) + ")";
			conn.setAutoCommit(false);
			File[] csvFiles = tabDir.listFiles((d, name) -> name.endsWith(".csv"));
			Arrays.sort(csvFiles);
			for (File csvFile : csvFiles) {
				File datFile = new File(tabDir, csvFile.getName().replace(".csv", ".dat"));
				try (PreparedStatement ps = conn.prepareStatement(sql);
						CsvParser parser = reader.parse(csvFile, StandardCharsets.UTF_8);
						RandomAccessFile dat = datFile.exists() ? new RandomAccessFile(datFile, "r") : null) {
					int n = 0;
					CsvRow row;
					while ((row = parser.nextRow()) != null) {
						for (int i = 0; i < cols.size(); i++) {
							String value = NULL_VALUE.equals(row.getField(i)) ? null : row.getField(i);
							if ("BLOB".equals(types.get(i)) || "BYTEA".equals(types.get(i))) {
								ps.setBytes(i + 1, readDat(dat, value));
							} else {
								bind(ps, i + 1, value);
							}
						}
						ps.addBatch();
						if (++n % BATCH_SIZE == 0) {
							ps.executeBatch();
						}
					}
					ps.executeBatch();
					conn.commit();
					rows += n;
				}
				info.put(table, "导入中，已导入" + rows + "行");
			}
			info.put(table, "完成，共导入" + rows + "行");
		} catch (Exception e) {
			info.put(table, "已导入" + rows + "行，错误：" + e.getMessage());
		}
	}

	/**
	 * 大字段列的值是 偏移_长度，取N.dat中这段字节
	 */
	private static byte[] readDat(RandomAccessFile dat, String value) throws IOException {
		if (value == null || value.isEmpty()) {
			return null;
		}
		String[] pos = value.split("_");
		byte[] bytes = new byte[Integer.parseInt(pos[1])];
		dat.seek(Long.parseLong(pos[0]));
		dat.readFully(bytes);
		return bytes;
	}

	/**
	 * 绑定一个非大字段的值，默认按字符串绑定
	 */
	protected void bind(PreparedStatement ps, int index, String value) throws SQLException {
		ps.setString(index, value);
	}

	public JobStatus getStatus() {
		return status;
	}

	public boolean isRunning() {
		return !done;
	}

	public String getInfo() {
		StringBuilder sb = new StringBuilder();
		info.forEach((table, state) -> sb.append(table).append(": ").append(state).append('\n'));
		return sb.toString();
	}
}
