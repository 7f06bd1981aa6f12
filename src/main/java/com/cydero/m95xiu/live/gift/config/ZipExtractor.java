package com.cydero.m95xiu.live.gift.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzip(String zipFilePath, String targetPath)throws IOException{
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePath));//需要解压文件的路径
        ZipEntry zipEntry = null;
        String szName="";
        String targetCanonical=new File(targetPath).getCanonicalPath()+File.separator;
        while((zipEntry=inZip.getNextEntry())!=null){
            //以ZIP中的元素名为基础，在目标目录中创立同名的文件
            szName=zipEntry.getName();
            if(zipEntry.isDirectory()){
                //获取文件夹名
                szName=szName.substring(0,szName.length()-1);
                File folder=new File(targetPath+File.separator+szName);
                //跳过指向目标目录之外的条目
                if(!folder.getCanonicalPath().startsWith(targetCanonical)){
                    continue;
                }
                folder.mkdirs();//创建文件夹
            }else{
                //文件路径
                File file=new File(targetPath+File.separator+szName);
                //跳过指向目标目录之外的条目
                if(!file.getCanonicalPath().startsWith(targetCanonical)){
                    continue;
                }
                file.createNewFile();//创建文件
                //打开文件输出流
                FileOutputStream out=new FileOutputStream(file);
                int buffer;
                byte[]by=new byte[1024];//字节数组
                while((buffer=inZip.read(by))!=-1){
                    //将字节数组写入到文件输出流
                    out.write(by,0,buffer);
                    //刷新缓冲器
                    out.flush();
                }
                //关闭流
                out.close();
            }
        }
        if(inZip!=null ){
            try {
                inZip.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }

    }
}
