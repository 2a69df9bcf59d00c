/*
 * Parses the command-line arguments into a GenTestDataTool, sets its database type, starts
 * generation and then polls its progress.
 */
import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.gendata.GenTestDataTool;

import java.io.File;

/**
 * 示例：一次生成 tpcc、person、cv_record、big_field 数据
 * 用法：java -cp "target/classes:target/dependency/*" examples/GenTestDataExample.java 目录 数据库类型 仓库数 行数
 */
public class GenTestDataExample {
	public static void main(String[] args) throws Exception {
		GenTestDataTool tool = new GenTestDataTool(Integer.parseInt(args[2]), Integer.parseInt(args[3]), new File(args[0]));
		tool.setDbtype(DBTypeEnum.valueOf(args[1]));
		tool.doGen();
		// Prints getInfo every two seconds until end() is true, then prints the final info and
		// status once.
		while (!tool.end()) {
			System.out.println(tool.getInfo());
			Thread.sleep(2000);
		}
		System.out.println(tool.getInfo());
		System.out.println(tool.getStatus());
	}
}
