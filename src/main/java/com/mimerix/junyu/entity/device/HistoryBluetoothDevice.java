/*
 * Records a Bluetooth device (name, type, address, chip type and ids) plus a last-known position
 * and timestamp for the left and right earbud, and carries it between Android components as a
 * Parcelable. Equality and hashing use the address alone, so collections treat two records with
 * the same address as one device regardless of their other fields. Setters return this for
 * chaining, and each side's location is replaced as a latitude, longitude and time triple.
 */
package com.mimerix.junyu.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class HistoryBluetoothDevice implements Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods together; otherwise values land in the wrong fields.
     */
    protected HistoryBluetoothDevice(Parcel in) {
        name = in.readString();
        type = in.readInt();
        address = in.readString();
        chipType = in.readInt();
        vid = in.readInt();
        uid = in.readInt();
        pid = in.readInt();
        leftDevLatitude = in.readDouble();
        leftDevLongitude = in.readDouble();
        leftDevUpdateTime = in.readLong();
        rightDevLatitude = in.readDouble();
        rightDevLongitude = in.readDouble();
        rightDevUpdateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeInt(chipType);
        dest.writeInt(vid);
        dest.writeInt(uid);
        dest.writeInt(pid);
        dest.writeDouble(leftDevLatitude);
        dest.writeDouble(leftDevLongitude);
        dest.writeLong(leftDevUpdateTime);
        dest.writeDouble(rightDevLatitude);
        dest.writeDouble(rightDevLongitude);
        dest.writeLong(rightDevUpdateTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<HistoryBluetoothDevice> CREATOR = new Creator<HistoryBluetoothDevice>() {
        @Override
        public HistoryBluetoothDevice createFromParcel(Parcel in) {
            return new HistoryBluetoothDevice(in);
        }

        @Override
        public HistoryBluetoothDevice[] newArray(int size) {
            return new HistoryBluetoothDevice[size];
        }
    };

    private String name;
    private int type;
    private String address;
    private int chipType;
    private int vid;
    private int uid;
    private int pid;

    /**
     * No-arg constructor used for building with chained setters; numeric fields start at zero and
     * strings at null.
     */
    public HistoryBluetoothDevice() {}


    //// left earbus
    private double leftDevLatitude; // 纬度    随时更新
    private double leftDevLongitude;// 经度    纬度同时更新
    private long leftDevUpdateTime; // 位置更新时间

    //// right earbus
    private double rightDevLatitude; // 纬度    随时更新
    private double rightDevLongitude;// 经度    纬度同时更新
    private long rightDevUpdateTime; // 位置更新时间


    public String getName() {
        return name;
    }

    public HistoryBluetoothDevice setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public HistoryBluetoothDevice setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HistoryBluetoothDevice setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getChipType() {
        return chipType;
    }

    public HistoryBluetoothDevice setChipType(int chipType) {
        this.chipType = chipType;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public HistoryBluetoothDevice setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public int getUid() {
        return uid;
    }

    public HistoryBluetoothDevice setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public HistoryBluetoothDevice setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public double getLeftDevLatitude() {
        return leftDevLatitude;
    }

    public double getLeftDevLongitude() {
        return leftDevLongitude;
    }

    public long getLeftDevUpdateTime() {
        return leftDevUpdateTime;
    }

    /**
     * Sets all three left-side values in one call, so position and time stay in step; returns this
     * for chaining.
     */
    public HistoryBluetoothDevice updateLeftDevGpsInfo(double leftDevLatitude,double leftDevLongitude,long leftDevUpdateTime) {
        this.leftDevLatitude = leftDevLatitude;
        this.leftDevLongitude = leftDevLongitude;
        this.leftDevUpdateTime=leftDevUpdateTime;
        return this;
    }


    public double getRightDevLatitude() {
        return rightDevLatitude;
    }

    public double getRightDevLongitude() {
        return rightDevLongitude;
    }

    public long getRightDevUpdateTime() {
        return rightDevUpdateTime;
    }

    /**
     * The same triple update as for the left earbud, applied to the right earbud.
     */
    public HistoryBluetoothDevice updateRightDevGpsInfo(double rightDevLatitude,double rightDevLongitude,long rightDevUpdateTime) {
        this.rightDevLatitude = rightDevLatitude;
        this.rightDevLongitude = rightDevLongitude;
        this.rightDevUpdateTime=rightDevUpdateTime;
        return this;
    }

    @Override
    public int hashCode() {
        // Requires a non-null address, and agrees with equals, which also looks only at the
        // address.
        return this.address.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o==null)return false;
        if(!(o instanceof HistoryBluetoothDevice))return false;
        HistoryBluetoothDevice historyBluetoothDevice=(HistoryBluetoothDevice)o;
        boolean isEquls=false;
        // The other record's address must be non-null and equal to this one's; the name, ids and
        // positions are ignored.
        if(historyBluetoothDevice.getAddress()!=null&&historyBluetoothDevice.getAddress().equals(address)){
            isEquls=true;
        }
        return isEquls;
    }

    @Override
    public String toString() {
        // Serializes the object to a JSON string with fastjson.
        return JSON.toJSONString(this);
    }
}
