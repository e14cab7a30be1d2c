/*
 * Curve point whose coordinates are held in b, c and the single-entry array d as c_2 elements with
 * int arrays. These are combined by static b_2 helpers working on scratch arrays taken from g_2.
 * a() adds two points, J() doubles, K(b) doubles and then adds b, H() doubles and then adds the
 * point itself, and z() replaces Y with c.m(). Every newly built result keeps the curve and the
 * compression flag e. Points for which u() is true are returned as is or let the other operand
 * through.
 */
package hn;

import fn.h_2;

import ln.g_2;
import ln.m_2;

public class d_2
    extends h_2.c_2
{
    /**
     * Takes a Z array that is already computed and skips the null check done by the public
     * constructors. J() and a() use it to build their results.
     */
    d_2(fn.d_2 curve, fn.e_2 x, fn.e_2 y, fn.e_2[] zs,
        boolean withCompression)
    {
        super(curve, x, y, zs);

        this.e = withCompression;
    }

    public d_2(fn.d_2 curve, fn.e_2 x, fn.e_2 y)
    {
        this(curve, x, y, false);
    }

    public d_2(fn.d_2 curve, fn.e_2 x, fn.e_2 y, boolean withCompression)
    {
        super(curve, x, y);

        // X and Y must be both null or both present; a point with only one of them is rejected.
        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.e = withCompression;
    }

    @Override
    protected h_2 d()
    {
        // The copy has a null curve, only this point's f() and g() values, and compression off.
        return new d_2(null, this.f(), this.g());
    }


    @Override
    public h_2 H()
    {
        // If u() is true or Y tests zero through i(), the result is this point itself.
        if (this.u() || this.c.i())
        {
            return this;
        }

        return J().a(this);
    }

    // Point doubling on int[]-backed coordinates; Z3 is derived from Y1 and, unless Z1 is one, Z1.
    @Override
    public h_2 J()
    {
        if (this.u())
        {
            return this;
        }

        fn.d_2 curve = i();

        hn.c_2 Y1 = (hn.c_2)this.c;
        // A zero Y doubles straight to curve.u() without running the formulas.
        if (Y1.i())
        {
            return curve.u();
        }

        hn.c_2 X1 = (hn.c_2)this.b, Z1 = (hn.c_2)this.d[0];

        int[] t1 = g_2.h();
        int[] t2 = g_2.h();
        int[] Y1Squared = g_2.h();
        hn.b_2.j(Y1.g, Y1Squared);
        int[] T = g_2.h();
        hn.b_2.j(Y1Squared, T);
        // When Z1 tests as one through h(), Z1's own array stands in for its square, and the
        // squaring into t2 is skipped.
        boolean Z1IsOne = Z1.h();
        int[] Z1Squared = Z1.g;
        if (!Z1IsOne)
        {
            hn.b_2.j(Z1.g, t2);
            Z1Squared = t2;
        }

        int[] M = t1;
        hn.b_2.m(X1.g, Z1Squared, M);
        hn.b_2.a(X1.g, Z1Squared, t2);
        hn.b_2.e(t2, M, t2);
        hn.b_2.i(g_2.b(t2, t2, t2), t2);
        hn.b_2.e(Y1Squared, X1.g, Y1Squared);
        hn.b_2.i(m_2.G(8, Y1Squared, 2, 0), Y1Squared);
        hn.b_2.i(m_2.H(8, T, 3, 0, M), M);

        hn.c_2 X3 = new hn.c_2(T);
        hn.b_2.j(t2, X3.g);
        int[] X3Value = X3.g;
        hn.b_2.m(X3Value, Y1Squared, X3Value);
        int[] X3Value2 = X3.g;
        hn.b_2.m(X3Value2, Y1Squared, X3Value2);

        hn.c_2 Y3 = new hn.c_2(Y1Squared);
        hn.b_2.m(Y1Squared, X3.g, Y3.g);
        int[] Y3Value = Y3.g;
        hn.b_2.e(Y3Value, t2, Y3Value);
        int[] Y3Value2 = Y3.g;
        hn.b_2.m(Y3Value2, M, Y3Value2);

        hn.c_2 Z3 = new hn.c_2(t2);
        // Z3 is derived from Y1 through n() and, only when Z1 is not one, is then combined with Z1
        // through e().
        hn.b_2.n(Y1.g, Z3.g);
        if (!Z1IsOne)
        {
            int[] Z3Value = Z3.g;
            hn.b_2.e(Z3Value, Z1.g, Z3Value);
        }

        return new d_2(curve, X3, Y3, new fn.e_2[]{ Z3 }, this.e);
    }

    @Override
    public h_2 K(h_2 b)
    {
        // This handles the same object through H(). Otherwise: a u() operand on this side, or a
        // zero Y, lets b through unchanged; a u() b falls back to J(); and the general case adds b
        // to the doubled point.
        if (this == b)
        {
            return H();
        }
        if (this.u())
        {
            return b;
        }
        if (b.u())
        {
            return J();
        }

        if (this.c.i())
        {
            return b;
        }
        return J().a(b);
    }

    // Point addition; coordinates are brought to a common Z only where the other point's Z is not one.
    @Override
    public h_2 a(h_2 b)
    {
        if (this.u())
        {
            return b;
        }
        if (b.u())
        {
            return this;
        }

        // Only object identity is caught here; equal but distinct points are caught by the PH and
        // t2 check below.
        if (this == b)
        {
            return J();
        }

        fn.d_2 curve = i();

        hn.c_2 X1 = (hn.c_2)this.b;
        hn.c_2 Y1 = (hn.c_2)this.c;
        hn.c_2 X2 = (hn.c_2)b.q();
        hn.c_2 Y2 = (hn.c_2)b.r();


        hn.c_2 Z1 = (hn.c_2)this.d[0];
        hn.c_2 Z2 = (hn.c_2)b.s(0);

        int[] tt1 = g_2.j();
        int[] t2 = g_2.h();
        int[] t3 = g_2.h();
        int[] t4 = g_2.h();


        boolean Z1IsOne = Z1.h();
        int[] U2 = X2.g;
        int[] S2 = Y2.g;
        // Each operand's values are scaled by the other point's Z only when that Z is not one;
        // otherwise the raw X and Y arrays are used directly.
        if (!Z1IsOne)
        {
            hn.b_2.j(Z1.g, t3);
            U2 = t2;
            hn.b_2.e(t3, X2.g, U2);

            hn.b_2.e(t3, Z1.g, t3);
            S2 = t3;
            hn.b_2.e(t3, Y2.g, S2);
        }

        boolean Z2IsOne = Z2.h();
        int[] U1 = X1.g;
        int[] S1 = Y1.g;
        if (!Z2IsOne)
        {
            hn.b_2.j(Z2.g, t4);
            U1 = tt1;
            hn.b_2.e(t4, X1.g, U1);

            hn.b_2.e(t4, Z2.g, t4);
            S1 = t4;
            hn.b_2.e(t4, Y1.g, S1);
        }

        int[] PH = g_2.h();
        hn.b_2.m(U1, U2, PH);

        hn.b_2.m(S1, S2, t2);

        // When both PH and t2 test zero under g_2.v, the call goes to J(). PH zero on its own
        // returns curve.u(). Only in the remaining case are X3, Y3 and Z3 computed.
        if (g_2.v(PH))
        {
            if (g_2.v(t2))
            {
                return J();
            }

            return curve.u();
        }

        int[] PHSquared = t3;
        hn.b_2.j(PH, PHSquared);

        int[] PHCube = g_2.h();
        hn.b_2.e(PHSquared, PH, PHCube);

        hn.b_2.e(PHSquared, U1, PHSquared);
        hn.b_2.g(PHCube, PHCube);
        g_2.y(S1, PHCube, tt1);

        hn.b_2.i(g_2.b(PHSquared, PHSquared, PHCube), PHCube);

        hn.c_2 X3 = new hn.c_2(t4);
        hn.b_2.j(t2, X3.g);
        int[] X3Value = X3.g;
        hn.b_2.m(X3Value, PHCube, X3Value);

        hn.c_2 Y3 = new hn.c_2(PHCube);
        hn.b_2.m(PHSquared, X3.g, Y3.g);
        hn.b_2.f(Y3.g, t2, tt1);
        hn.b_2.h(tt1, Y3.g);

        // Z3 starts from PH and takes in Z1 and Z2 only where each is not one, matching the
        // scaling above.
        hn.c_2 Z3 = new hn.c_2(PH);
        if (!Z1IsOne)
        {
            int[] Z3Value = Z3.g;
            hn.b_2.e(Z3Value, Z1.g, Z3Value);
        }
        if (!Z2IsOne)
        {
            int[] Z3Value = Z3.g;
            hn.b_2.e(Z3Value, Z2.g, Z3Value);
        }

        fn.e_2[] zs = new fn.e_2[] { Z3 };

        return new d_2(curve, X3, Y3, zs, this.e);
    }

    @Override
    public h_2 z()
    {
        if (this.u())
        {
            return this;
        }

        // Only Y changes, to c.m(); the curve, X, the Z array and the compression flag are passed
        // on as they are.
        return new d_2(this.a, this.b, this.c.m(), this.d, this.e);
    }


}
