package unnamed;

public final class Sha512Digest extends ApiResult
{

    public Sha512Digest()
    {
    }

    @Override
    public final String getAlgorithmName()
    {
        return "SHA-512";
    }

    @Override
    public final int getDigestSize()
    {
        return 64;
    }

    @Override
    public final int doFinal(byte output[], int offset)
    {
        finish();

        BytePacker.longToBytes(h1, output, offset);
        BytePacker.longToBytes(h2, output, offset + 8);
        BytePacker.longToBytes(h3, output, offset + 16);
        BytePacker.longToBytes(h4, output, offset + 24);
        BytePacker.longToBytes(h5, output, offset + 32);
        BytePacker.longToBytes(h6, output, offset + 40);
        BytePacker.longToBytes(h7, output, offset + 48);
        BytePacker.longToBytes(h8, output, offset + 56);

        reset();
        return 64;
    }

    @Override
    public final void reset()
    {
        super.reset();
        h1 = 0x6a09e667f3bcc908L;
        h2 = 0xbb67ae8584caa73bL;
        h3 = 0x3c6ef372fe94f82bL;
        h4 = 0xa54ff53a5f1d36f1L;
        h5 = 0x510e527fade682d1L;
        h6 = 0x9b05688c2b3e6c1fL;
        h7 = 0x1f83d9abfb41bd6bL;
        h8 = 0x5be0cd19137e2179L;
    }
}
