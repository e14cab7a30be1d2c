/*
 * Keeps one label, numeric value and unit in a single shared instance. setValues replaces all
 * three together, and the getters return whatever was last set: null or 0.0 before the first call.
 */
package app.billing;

public class CheckImageInfo {
	//Attribute
	private String label;
	private double value;
	private String unit;

	//Singleton
	private final static CheckImageInfo instance = new CheckImageInfo();

	//Methods
	public static CheckImageInfo getInstance() {
		return instance;
	}

	public String getLabel() {
		return label;
	}

	public String getUnit() {
		return unit;
	}

	public double getValue() {
		return value;
	}

	//initialize values
	public void setValues(String label, double value, String unit) {
		this.label = label;
		this.value = value;
		this.unit = unit;
	}
}
