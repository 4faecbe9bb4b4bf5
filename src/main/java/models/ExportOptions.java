package models;

import java.util.ArrayList;

/**
 * Mutable export settings read by DocumentUtils. Orientation 1 means landscape, margins are in PDF
 * points, and quality is an integer written as text.
 */
public final class ExportOptions {
    public int orientation;
    public String pageSize;
    public String quality;
    public int pageColor;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public String imageScaleType;
    public ArrayList<String> imagePaths;
    public String fileName;
}
