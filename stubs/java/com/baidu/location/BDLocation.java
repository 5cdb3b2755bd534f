// Stand-in for the Baidu location client's BDLocation: one fix of the device.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;
	private final String district;

	public BDLocation(double latitude, double longitude, String city, String district) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.district = district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// Accuracy in metres: the given position is exact.
	public float getRadius() {
		return 0f;
	}

	// Heading in degrees (the SDK's own spelling): the device does not move.
	public float getDerect() {
		return 0f;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	// 61: a satellite fix, as the SDK numbers it.
	public int getLocType() {
		return 61;
	}
}
