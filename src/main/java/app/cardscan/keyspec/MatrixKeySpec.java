/*
 * Bundles a dimension, two short matrices and a short vector into one KeySpec value.
 */
package app.cardscan.keyspec;

import java.security.spec.KeySpec;

public class MatrixKeySpec implements KeySpec{
	private int dimension = 0;
	private short[][] firstMatrix = null;
	private short[][] secondMatrix = null;
	private short[] vector = null;
	
	
	/**
	 * Keeps the caller's arrays without copying them, and the getters return those same
	 * references, so a change made on either side shows through.
	 */
	public MatrixKeySpec(int dimension, short[][] firstMatrix, short[][] secondMatrix, short[] vector){
		this.dimension = dimension;
		this.firstMatrix = firstMatrix;
		this.secondMatrix = secondMatrix;
		this.vector = vector;
	}
	
	public short[][] getFirstMatrix(){
		return this.firstMatrix;
	}
	
	public short[] getVector(){
		return this.vector;
	}
	
	public short[][] getSecondMatrix(){
		return this.secondMatrix;
	}
	
	public int getDimension(){
		return this.dimension;
	}
}
