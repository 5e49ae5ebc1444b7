// Stands in for IC2's Direction: the six sides energy can come from.
package ic2.api;

public enum Direction {
	XN, XP, YN, YP, ZN, ZP
}
