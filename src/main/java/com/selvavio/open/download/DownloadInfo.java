package com.selvavio.open.download;

/**
 * One row of the download table. The sizes are persisted there as text.
 */
public class DownloadInfo {
    public int downloadId;//下载任务编号
    public String filePath;//下载文件保存路径
    public String downloadUrl;//下载地址
    public long downloadedSize;//已下载大小
    public long totalSize;//下载文件总大小
    public int state;//下载状态
    public int percent; //下载百分比
}
