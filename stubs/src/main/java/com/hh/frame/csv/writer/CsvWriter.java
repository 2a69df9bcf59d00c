package com.hh.frame.csv.writer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 替身(stand-in)：代替作者框架中的 CsvWriter，交给 fastcsv 1.0.4 完成写入
 */
public class CsvWriter {
	private final de.siegmar.fastcsv.writer.CsvWriter writer = new de.siegmar.fastcsv.writer.CsvWriter();

	public CsvAppender append(File file, Charset charset) throws IOException {
		return new CsvAppender(writer.append(file, charset));
	}
}
