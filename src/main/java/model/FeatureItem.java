package model;

/**
 * One feature the package declares with uses-feature, and whether it is required.
 */
public final class FeatureItem {

    public String name;
    public boolean required;
}
