/*
 * Describes one printable element: text with alignment, size, bold and underline codes, or a
 * barcode, QR code, image URL or in-memory bitmap, plus their sizes and line spacing. Instances
 * move between Android components as Parcelables. writeToParcel writes every field in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR wires that
 * constructor into the framework.
 */
package com.quarinex.printer.base.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PrintBean implements Parcelable {
	
	private String content;
	//对齐方式 (L)左对齐，(R)右对齐，(C)居中
	private String locate = "L";
	//大小 (S)小，(M)中，(L)一倍(H)两倍，(T)两倍高 (W)两倍宽
	private String size = "";
	//是否加粗 (0) 不加粗 (1)加粗
	private String bold = "0";
	//(B)下划线，(P)虚线 (空)
	private String space = "";
	//条形码
	private String barcode;
	//是否响铃
	private String result;
	//换行
	private String lineType;
	//条形码类型
	private String barType;
	//图片的URL地址
	private String imgUrl;


	//条形码宽度
	private int widthBarCode = 2;
	//条形码高度
	private int heightBarCode = 120;

	//二维码宽度
	private int widthQR = 300;

	//二维码高度
	private int heightQR = 300;
	//图片
	// not part of the JSON the server sends (a picture set by the app); Gson skips it
	private transient Bitmap bitmap;

	// 行间距 按实际像素设计
	private int lineSpace = 0;


	/**
	 * Returns 0 because no file descriptors are written; the bitmap goes in as an ordinary
	 * Parcelable.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Android requires this public static field to rebuild instances; createFromParcel delegates
	 * to the Parcel constructor, and newArray returns an array of nulls of the requested length.
	 */
	public static final Creator<PrintBean> CREATOR = new Creator<PrintBean>() {

		//重写Creator
		@Override
		public PrintBean createFromParcel(Parcel in) {
			return new PrintBean(in);
		}

		@Override
		public PrintBean[] newArray(int size) {
			return new PrintBean[size];
		}
	};

	/**
	 * The write order is the wire format: barcode goes before space here, unlike in the field
	 * declarations, and the Parcel constructor must read in exactly this sequence or later values
	 * land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(locate);
		dest.writeString(size);
		dest.writeString(bold);
		dest.writeString(barcode);
		dest.writeString(space);
		dest.writeString(result);
		dest.writeString(lineType);
		dest.writeString(barType);
		dest.writeString(imgUrl);

		dest.writeInt(widthBarCode);
		dest.writeInt(heightBarCode);

		dest.writeInt(widthQR);
		dest.writeInt(heightQR);

		// The bitmap is transient for Gson but is still parceled; a null bitmap is written as a
		// null marker and reads back as null.
		dest.writeParcelable(bitmap,flags);

		dest.writeInt(lineSpace);
	}

	/**
	 * Mirrors writeToParcel step for step, so adding a field means adding it at the same position
	 * in both methods.
	 */
	public PrintBean(Parcel dest){

		content = dest.readString();
		locate = dest.readString();
		size = dest.readString();
		bold = dest.readString();
		barcode = dest.readString();
		space = dest.readString();
		result = dest.readString();
		lineType = dest.readString();
		barType = dest.readString();
		imgUrl = dest.readString();

		widthBarCode = dest.readInt();
		heightBarCode = dest.readInt( );

		widthQR = dest.readInt();
		heightQR = dest.readInt();

		bitmap = dest.readParcelable(Bitmap.class.getClassLoader());

		lineSpace = dest.readInt();

	}

	/**
	 * Leaves the declared defaults in place: alignment L, bold 0, empty size and space, barcode
	 * width 2 and height 120, QR 300 by 300, and line space 0.
	 */
	public PrintBean() {

	}

	//使用带参数的构造方法，也就是实现PrintBean的对象的方法
	public PrintBean(String content, String locate, String size, String bold, String barcode, String space, String result, String barType, String imgUrl,
					 int widthQR, int heightQR,Bitmap bitmap,int lineSpace) {
		// lineType, widthBarCode and heightBarCode are not parameters, so they keep their defaults
		// (null, 2, 120); a null locate or bold passed in replaces the L and 0 defaults.
		this.content = content;
		this.locate = locate;
		this.size = size;
		this.bold = bold;
		this.barcode = barcode;
		this.space = space;
		this.result = result;
		this.barType = barType;
		this.imgUrl = imgUrl;

		this.widthQR = widthQR;
		this.heightQR = heightQR;

		this.bitmap = bitmap;
		this.lineSpace = lineSpace;

	}

	public String getBarType() {
		return barType;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getBold() {
		return bold;
	}

	public String getContent() {
		return content;
	}

	public int getHeightQR() {
		return heightQR;
	}

	public String getLineType() {
		return lineType;
	}

	public String getLocate() {
		return locate;
	}

	public String getResult() {
		return result;
	}

	public String getSize() {
		return size;
	}

	public String getSpace() {
		return space;
	}
	public int getWidthQR() {
		return widthQR;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setBarType(String barType) {
		this.barType = barType;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBold(String bold) {
		this.bold = bold;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeightQR(int heightQR) {
		this.heightQR = heightQR;
	}

	public void setLineType(String lineType) {
		this.lineType = lineType;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSpace(String space) {
		this.space = space;
	}

	public void setWidthQR(int widthQR) {
		this.widthQR = widthQR;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getHeightBarCode() {
		return heightBarCode;
	}

	public int getWidthBarCode() {
		return widthBarCode;
	}

	public void setHeightBarCode(int heightBarCode) {
		this.heightBarCode = heightBarCode;
	}

	public void setWidthBarCode(int widthBarCode) {
		this.widthBarCode = widthBarCode;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setLineSpace(int lineSpace) {
		this.lineSpace = lineSpace;
	}

	public int getLineSpace() {
		return lineSpace;
	}
}
