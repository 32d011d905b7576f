// Stands in for the in-house carousel notification library (com.dramelin.carouselnotification):
// one item of a carousel, handed back to the host in the click broadcast.
package com.dramelin.carouselnotification;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselItem implements Parcelable {
    private final String id;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String targetUrl;
    private final Integer textColor;
    private String type;

    public CarouselItem(String id, String title, String description, String imageUrl, String targetUrl, Integer textColor) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.textColor = textColor;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getTargetUrl() { return targetUrl; }
    public Integer getTextColor() { return textColor; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(targetUrl);
        dest.writeValue(textColor);
        dest.writeString(type);
    }

    public static final Creator<CarouselItem> CREATOR = new Creator<CarouselItem>() {
        @Override
        public CarouselItem createFromParcel(Parcel in) {
            CarouselItem item = new CarouselItem(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()));
            item.setType(in.readString());
            return item;
        }

        @Override
        public CarouselItem[] newArray(int size) {
            return new CarouselItem[size];
        }
    };
}
