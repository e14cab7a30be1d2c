/*
 * Holds the PDF as one byte array that is returned as stored. toString lists every byte through
 * Arrays.toString, so large files produce long text.
 */
package com.zennotor.vcc.android.rest;

/**
 * The interaction's PDF summary.
 */
public class GetPdfSummaryResponse
{
	private byte[] PdfFile;

	public byte[] getPdfFile()
	{
		return this.PdfFile;
	}

	public void setPdfFile(byte[] value)
	{
		this.PdfFile = value;
	}

	public String toString()
	{
		return "GetPdfSummaryResponse: [PdfFile: " + java.util.Arrays.toString(this.PdfFile) + "]";
	}

} //GetPdfSummaryResponse
