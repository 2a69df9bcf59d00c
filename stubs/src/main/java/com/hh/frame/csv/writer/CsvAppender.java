package com.hh.frame.csv.writer;

import java.io.Closeable;
import java.io.IOException;

/**
 * 替身(stand-in)：代替作者框架中的 CsvAppender，交给 fastcsv 1.0.4 完成写入
 */
public class CsvAppender implements Closeable {
	private final de.siegmar.fastcsv.writer.CsvAppender appender;

	CsvAppender(de.siegmar.fastcsv.writer.CsvAppender appender) {
		this.appender = appender;
	}

	public void appendField(String value) throws IOException {
		appender.appendField(value);
	}

	public void endLine() throws IOException {
		appender.endLine();
	}

	@Override
	public void close() throws IOException {
		appender.close();
	}
}
