/*
 * Turns an OCRA-style suite string and the caller's counter, questions, password, session text and
 * time into the byte fields an OCRA computation feeds to its HMAC. The constructor lowercases and
 * splits the suite, takes the HMAC name and digit count from the second part, and hands the third
 * part to applyDataParts. applyDataParts fills only the fields whose data items appear; the rest
 * keep their starting values.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

public class OcraCalculator {
    final byte[] zero = new byte[1];
    byte[] keyBytes;
    byte[] counterBytes = new byte[0];
    byte[] questionBytes = new byte[128];
    byte[] passwordHash = new byte[0];
    byte[] sessionInfo = new byte[0];
    byte[] timeBytes = new byte[0];
    /**
     * Set only by a t item, to the step length in milliseconds; the constructor's counter argument
     * goes into counterBytes instead.
     */
    public long counter;
    String macAlgorithm;
    int digits;

    public OcraCalculator(String oneWaySuite, long counter, String question, String question2,
                        byte[] password, String sessionInfo,long timeStamp) {

        // The key bytes are the suite string itself in the platform charset, taken before
        // lowercasing.
        this.keyBytes = oneWaySuite.getBytes();
        // A suite such as OCRA-1:HOTP-SHA1-6:QN08 lowercases into the parts ocra-1, hotp-sha1-6
        // and qn08; any other part count is rejected.
        String[] splitString = CryptoUtil.split(oneWaySuite.toLowerCase(), ':');
        if (splitString.length != 3) {
            throw new IllegalArgumentException("Invalid OCRA Suite");
        }
        
        String algorithmPart = splitString[1];
        String dataPart = splitString[2];

        if (algorithmPart.indexOf("hotp") < 0) {
            algorithmPart.indexOf("totp");
        }
        
        // Each hash name must sit at index 2 or later: in hotp-sha1-6, sha1 is at 5, so HmacSHA1
        // is chosen.
        if (algorithmPart.indexOf("sha1") > 1) {
            macAlgorithm = "HmacSHA1";
        } else if (algorithmPart.indexOf("sha256") > 1) {
            macAlgorithm = "HmacSHA256";
        } else if (algorithmPart.indexOf("sha512") > 1) {
            macAlgorithm = "HmacSHA512";
        } else {
            throw new IllegalArgumentException("Invalid hmac algorithm");
        }
        
        // The digit count is whatever follows the last hyphen, so hotp-sha1-6 gives 6; a
        // non-numeric tail makes parseInt throw NumberFormatException.
        String digits = algorithmPart.substring(algorithmPart.lastIndexOf('-') + 1,
                algorithmPart.length());

        this.digits = Integer.parseInt(digits);
        applyDataParts(dataPart, counter, question, question2, password, sessionInfo,timeStamp);
    }

    /**
     * Type n reads decimal digits, h keeps the given hex, and any other letter hex-encodes the
     * characters. The length must equal the declared length and lie in 4 to 64, counted in
     * characters, or in decoded bytes for h.
     */
    private static String formatQuestion(char type, int length, String question) {

        if (type == 'n') {
            if (question.length() != length
                    || question.length() < 4
                    || question.length() > 64) {
                throw new IllegalArgumentException("Invalid question length.");
            }
            try {
                BigInteger num = new BigInteger(question, 10);
                String result = num.toString(16);
                // requiredBytes is really a count of hex digits: 12345678 has 24 bits, needs 6
                // digits and yields bc614e; an all-zero question yields an empty string.
                int requiredBytes = (int) Math.ceil(num.bitLength() / 4.0);
                return result.substring(result.length() - requiredBytes);
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("Invalid question type.");
            }

        } else if (type == 'h') {
            try {
                byte[] encoded = Hex.decode(question);
                // A wrong decoded length lands in the RuntimeException handler below, so it is
                // reported as an invalid question type, like bad hex.
                if (encoded.length != length ||
                        encoded.length < 4 ||
                        encoded.length > 64) {
                    throw new IllegalArgumentException("Invalid question length.");
                }
                return question;
            } catch (RuntimeException rte) {
                throw new IllegalArgumentException("Invalid question type.");
            }
        } else {
            if (question.length() != length
                    || question.length() < 4
                    || question.length() > 64) {
                throw new IllegalArgumentException("Invalid question length.");
            }
            return new String(Hex.encode(question.getBytes()));
        }
    }

    /**
     * Walks the hyphen-separated data items in order and dispatches on each item's first letter;
     * items with any other first letter are skipped.
     */
    private void applyDataParts(String dataString, long counter, String question1, String question2,
                                byte[] password, String sessionInfo, long time) {


        String[] splitDataString = CryptoUtil.split(dataString, '-');

        for (int i = 0; i < splitDataString.length; i++) {

            if (splitDataString[i].startsWith("c")) {

                // Big-endian: the low byte is written last, so counter 258 becomes 00 00 00 00 00
                // 00 01 02.
                this.counterBytes = new byte[8];

                for (int j = counterBytes.length - 1; j >= 0; j--) {
                    counterBytes[j] = (byte) (counter & 0xFF);
                    counter = counter >> 8;
                }

            } else if (splitDataString[i].startsWith("q")) {

                String quest = "";
                if (splitDataString[i].length() != 1) {
                    quest = splitDataString[i].substring(1, splitDataString[i].length());
                } else {
                    quest = "n08";
                }

                char type = quest.charAt(0);
                int length = Integer.parseInt(quest.substring(1, quest.length()));

                StringBuffer questionBuffer = new StringBuffer();

                // Both questions follow the same type and length rules and are concatenated in
                // order; a null one is left out.
                if (question1 != null) {
                    questionBuffer.append(formatQuestion(type, length, question1));
                }
                if (question2 != null) {
                    questionBuffer.append(formatQuestion(type, length, question2));
                }

                //pad
                int currSize = questionBuffer.toString().length();
                // Right-fills with zero characters to twice the current array length, 256 hex
                // characters at first, so the question sits left-aligned in 128 bytes; longer text
                // is neither padded nor cut.
                int paddCount = this.questionBytes.length * 2;
                
                for (int j = currSize; j < paddCount; j++)
                 questionBuffer.append("0"); 

                this.questionBytes = Hex.decode(questionBuffer.toString().getBytes());

            } else if (splitDataString[i].startsWith("p")) {

                if (splitDataString[i].indexOf("sha1") > 0) {
                    this.passwordHash = CryptoUtil.sha1(password);
                } else if (splitDataString[i].indexOf("sha256") > 0) {
                    this.passwordHash = CryptoUtil.sha256(password);
                } else if (splitDataString[i].indexOf("sha512") > 0) {
                    this.passwordHash = CryptoUtil.digest(new Sha512Digest(), password);
                } else{
                    throw new IllegalArgumentException("Invalid hash algorithm");
                }

            } else if (splitDataString[i].startsWith("s")) {

                String s = "";
                if (splitDataString[i].length() != 1) {
                    s = splitDataString[i].substring(1, splitDataString[i].length());
                } else {
                    s = "064";
                }
                int len = Integer.parseInt(s);
                
                boolean isValidLen = (sessionInfo.length() != len);
                
                if (isValidLen) {
                    throw new IllegalArgumentException("Illegal Session Information");
                }

                this.sessionInfo = new byte[len];
                // Copies the first len bytes of the platform-charset encoding, which can cut a
                // multi-byte character.
                System.arraycopy(sessionInfo.getBytes(), 0, this.sessionInfo, 0, len);

            } else if (splitDataString[i].startsWith("t")) {

                String newData = splitDataString[i];
                if (newData.length() == 1) {
                    newData = newData + "1m";
                }

                char unit = newData.charAt(newData.length() - 1);
                int step = Integer.parseInt(newData.substring(1, newData.length() - 1));

                BigInteger stepNum = BigInteger.valueOf(step);

                // Steps are range-checked and scaled to milliseconds; a unit other than s, m or h
                // is neither checked nor scaled.
                switch (unit) {
                    case 's':

                        if (step <= 0 || step > 59) {
                            throw new IllegalArgumentException("Illegal time step");
                        }
                        stepNum = stepNum.multiply(BigInteger.valueOf(1000));

                        break;
                    case 'm':

                        if (step <= 0 || step > 59) {
                            throw new IllegalArgumentException("Illegal time step");
                        }
                        stepNum = stepNum.multiply(BigInteger.valueOf(60 * 1000));
                        break;
                    case 'h':

                        if (step <= 0 || step > 48) {
                            throw new IllegalArgumentException("Illegal time step");
                        }
                        stepNum = stepNum.multiply(BigInteger.valueOf(60 * 60 * 1000));

                        break;
                }
                
                 this.counter= stepNum.longValue();
                 this.timeBytes = new byte[8];
                 // timeBytes holds the whole steps in time, big-endian in 8 bytes: t30s gives a
                 // 30000 step, so time 90000 yields 3, stored as 00 00 00 00 00 00 00 03. Results
                 // longer than 8 bytes keep their last 8.
                 byte[] tempByte = BigInteger.valueOf(time).divide(stepNum).toByteArray();

				if (tempByte.length < 8) {

                                        System.arraycopy(tempByte, 0,this.timeBytes, 8 - tempByte.length, tempByte.length);

				} else if (tempByte.length > 8) {

					System.arraycopy(tempByte, tempByte.length - 8, timeBytes, 0, 8);

				} else {

					System.arraycopy(tempByte, 0, this.timeBytes, 0, 8);
				}
            } 
        }
    }
}
