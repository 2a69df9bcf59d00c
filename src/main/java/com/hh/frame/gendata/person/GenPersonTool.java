/*
 * Drives person-table generation from start to end. doGen checks that dbtype is one it accepts and
 * prepares the target folder. It then has GenPersonDataServ fill the inherited csvlist with
 * generators under a person subfolder. Finally it starts the inherited startCsvGen loop on a new
 * thread and returns without waiting. setStop interrupts that loop and every generator. getTabSql
 * reads a per-database table script from the classpath.
 */
package com.hh.frame.gendata.person;

import com.hh.frame.common.base.DBTypeEnum;
import com.hh.frame.dbmg.exp.obj.base.DefaultCase;
import com.hh.frame.gendata.comm.CsvGen;
import com.hh.frame.gendata.comm.ThreadMgr;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 生成person表的管理类
 */
public class GenPersonTool extends ThreadMgr {

    /**
     * 每个csv文件最大的行数
     */
    private int maxLinePerFile;

    /**
     * 文件存放的文件夹的路径
     */
    private File dirFile;

    /**
     * 要生成的行数
     */
    private int lineNum;

    public GenPersonTool(File dirFile, int lineNum){
        // Defaults to 100000 rows per file; setMaxLinePerFile must be called before doGen to
        // change it.
        maxLinePerFile=100000;
        this.dirFile=dirFile;
        this.lineNum=lineNum;
    }

    public int getMaxLinePerFile() {
        return maxLinePerFile;
    }

    public void setMaxLinePerFile(int maxLinePerFile) {
        this.maxLinePerFile = maxLinePerFile;
    }

    public File getDirFile() {
        return dirFile;
    }

    public void setDirFile(File dirFile) {
        this.dirFile = dirFile;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void doGen(){
        if(dbtype!=DBTypeEnum.oracle&&dbtype!=DBTypeEnum.hhdb&&dbtype!=DBTypeEnum.mysql
                && dbtype!=DBTypeEnum.mongodb && dbtype!=DBTypeEnum.sqlserver && dbtype != DBTypeEnum.hive
                && dbtype!=DBTypeEnum.db2&&dbtype!=DBTypeEnum.dm && dbtype!=DBTypeEnum.oscar
                && dbtype!=DBTypeEnum.kingbase&&dbtype!=DBTypeEnum.informix){
            // Any type not in the list above is rejected before the folder is touched.
            throw new RuntimeException("暂不支持"+dbtype.name()+"数据库的敏感数据生成。");
        }
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }else{
            // When isCleanDir is true, the existing contents of the folder are deleted, and an
            // IOException surfaces as a RuntimeException.
            if(isCleanDir){
                try {
                    FileUtils.cleanDirectory(dirFile);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        GenPersonDataServ gpds = new GenPersonDataServ(this,lineNum,maxLinePerFile,csvlist);
        // dbtype must be copied before genCsvList, because it picks the generator class and the
        // metadata types.
        gpds.setDbtype(dbtype);
        String personDirName = "person";
        DefaultCase defCase = DefaultCase.getDefaultCase(dbtype);
        // Databases whose default identifier case is UPPER get a folder named PERSON.
        if(defCase==DefaultCase.UPPER){
            personDirName=personDirName.toUpperCase();
        }
        File personFile = new File(dirFile.getPath() + "/" + personDirName);
        try {
            if (!personFile.exists()) {
                personFile.mkdir();
            }
            gpds.genCsvList(personFile);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        // Generation continues in the background; only the setup above happens on the calling
        // thread.
        thread = new Thread(this::startCsvGen);
        thread.start();
    }

    public void setStop(){
        // thread is assigned only in doGen, so doGen must have run first.
        thread.interrupt();
        for(CsvGen csvGen:csvlist){
            csvGen.interrupt();
        }
    }

    public static String getTabSql(DBTypeEnum dbTypeEnum)throws Exception{
        InputStream inputStream = null;
        // 类路径资源的分隔符始终是 "/"
        String path = "/com/hh/frame/gendata/person/" + dbTypeEnum.name() + "/" + "tab.sql";
        try{
            StringWriter writer = new StringWriter();
            inputStream = GenPersonTool.class.getResourceAsStream(path);
            // A missing resource is reported as an IllegalArgumentException. Only an IOException
            // from the copy is printed and turned into an empty result.
            if (inputStream == null) throw new IllegalArgumentException(path + " not exist!");
            IOUtils.copy(inputStream, writer, "UTF-8");
            return writer.toString();
        }catch(IOException e){
            e.printStackTrace();
        }finally {
            // Runs on every exit path, so the stream is closed whether the script was read or not.
            if(inputStream!=null)inputStream.close();
        }
        return "";
    }

    public static void main(String[] args) throws Exception{
        String path = getTabSql(DBTypeEnum.mysql);
        System.out.println(path);
    }
}
