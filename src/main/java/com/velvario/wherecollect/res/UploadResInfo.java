/*
 * Holds one file record as a serializable value that the list adapters read to fill their rows:
 * name, path, date, sizes, type strings, category and state codes, progress, selection flag and
 * ids. Accessors store and return values without checks. The long constructor turns the play
 * length into text, and compareTo orders records by date text in reverse.
 */
package com.velvario.wherecollect.res;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class UploadResInfo implements Serializable,Comparable<UploadResInfo> {
	private String playLenght;
	private String fileName;
	private String filePath;
	private String date;
	private int fileCategory;
	private String fileSize;
	private String fileType;
	private int progress;
	private String location;
	private int state;
	/**
	 * isSelected() and getIsSelected() both read this one field, and setSelected and setIsSelected
	 * both write it, so either pair gives the same result.
	 */
	private boolean isSelected;
	private String fileId;
	private String thumbnails;
	private String chapterId;

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getChapterId() {
		return chapterId;
	}

	public void setThumbnails(String thumbnails) {
		this.thumbnails = thumbnails;
	}

	public String getThumbnails() {
		return thumbnails;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileId() {
		return fileId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	public static final String RES_CAMARE = "RES_CAMARE";

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getSuffix() {
		return suffix;
	}

	private String suffix;

	// fileCategory类型
	public static final int AUDIO_TYPE = 0x02;// 录音
	/**
	 * Category codes kept in fileCategory; the picture adapter compares its own media type codes,
	 * not these.
	 */
	public static final int VIDEO_TYPE = 0x01;// 录像
	public static final int PIC_TYPE = 0x03;// 图片
	public static final int DOC_TYPE = 0x00;// 文档
	
	// 状态
	public static final int state_start = 0x01;
	/**
	 * State codes meant for the state field; nothing in this class checks that state holds one of
	 * them.
	 */
	public static final int state_stop = 0x02;
	public static final int state_failed = 0x03;
	public static final int state_finish = 0x04;

	private String size;//资源原始大小

	/**
	 * 资源原始大小
	 * @param size
     */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * 资源原始大小
	 * @return
     */
	public String getSize() {
		return size;
	}

	/**
	 * Leaves every field null, zero or false, so getters such as getThumbnails or getFilePath
	 * return null until setters run.
	 */
	public UploadResInfo(){}
	
	/**
	 * Leaves size, suffix, ids, thumbnails, chapter id and play length unset.
	 */
	public UploadResInfo(String fileName, String filePath, String date,
			int fileCategory, String fileSize, String fileType, int progress, String location,
			int state) {
		super();
		this.fileName = fileName;
		this.filePath = filePath;
		this.date = date;
		this.fileCategory = fileCategory;
		this.fileSize = fileSize;
		this.fileType = fileType;
		this.progress = progress;
		this.location = location;
		this.state = state;
	}

	/**
	 * Besides the short constructor's fields, this also sets size, suffix, selection, ids,
	 * thumbnails and play length, which is stored as its decimal text; for example, 1500 becomes
	 * "1500".
	 */
	public UploadResInfo(String fileName, String filePath, String date,
						 int fileCategory, String fileSize, String fileType, int progress, String location,
						 int state, String size, String suffix, boolean isSelected, long playLenght, String fileId, String thumbnails,String chapterId) {
		super();
		this.fileName = fileName;
		this.filePath = filePath;
		this.date = date;
		this.fileCategory = fileCategory;
		this.fileSize = fileSize;
		this.fileType = fileType;
		this.progress = progress;
		this.location = location;
		this.state = state;
		this.size = size;
		this.suffix=suffix;
		this.isSelected = isSelected;
		this.playLenght = String.valueOf(playLenght);
		this.fileId = fileId;
		this.thumbnails = thumbnails;
		this.chapterId = chapterId;
	}

	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getFileCategory() {
		return fileCategory;
	}
	public void setFileCategory(int fileCategory) {
		this.fileCategory = fileCategory;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}

	@Override
	public int compareTo(@NonNull UploadResInfo o) {
		return o.getDate().compareToIgnoreCase(getDate());
	}
	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}


}
