#!/usr/bin/env python3
"""Writes the stand-in backend's placeholder files into data/files/: one-page PDFs with a line
of text, solid-colour PNGs, one-line HTML pages (hot links) and tiny MP4 clips (32x32 H.264 baseline, uncompressed I_PCM
macroblocks, a few frames of one colour). Run: python3 stubs/server/make_files.py"""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "files")

PDFS = {
    "catalogue_drilling.pdf": "Drilling & Demolition catalogue",
    "catalogue_fastening.pdf": "Direct Fastening catalogue",
    "basket_drilling.pdf": "Drilling focus product basket",
    "basket_fastening.pdf": "Fastening focus product basket",
    "tradecodes_drilling.pdf": "Drilling trade codes",
    "tradecodes_fastening.pdf": "Fastening trade codes",
    "brochure_hammer.pdf": "Rotary hammer brochure",
    "brochure_breaker.pdf": "Breaker brochure",
    "brochure_nailer.pdf": "Nailer brochure",
    "brochure_anchor.pdf": "Anchor insert brochure",
    "brochure_bits.pdf": "Drill bits brochure",
    "vfm_hammer.pdf": "Rotary hammer value for money sheet",
    "vfm_nailer.pdf": "Nailer value for money sheet",
    "vfm_anchor.pdf": "Anchor value for money sheet",
    "vfm_bits.pdf": "Drill bits value for money sheet",
    "vfm_drilling_range.pdf": "Drilling range value for money sheet",
    "vfm_fastening_range.pdf": "Fastening range value for money sheet",
}
PNGS = {
    "trade_drilling.png": (0xC6, 0x28, 0x28), "trade_fastening.png": (0x28, 0x5E, 0xC6),
    "hammer.png": (0xE0, 0x8A, 0x1E), "breaker.png": (0x8E, 0x24, 0xAA), "nailer.png": (0x2E, 0x7D, 0x32),
    "anchor.png": (0x00, 0x83, 0x8F), "bits.png": (0x5D, 0x40, 0x37), "cartridge.png": (0x75, 0x75, 0x75),
    "app_concrete.png": (0xF9, 0xA8, 0x25), "app_steel.png": (0x45, 0x5A, 0x64),
    "thumb_intro.png": (0x1A, 0x23, 0x7E), "thumb_demo.png": (0xAD, 0x14, 0x57),
    "notice.png": (0x00, 0x96, 0x88),
}
HTMLS = {
    "hotlink_hammer.html": "Rotary hammer: specifications and accessories",
    "hotlink_nailer.html": "Powder nailer: specifications and accessories",
    "hotlink_anchor.html": "Chemical anchor: design data",
    "hotlink_bits.html": "Drill bits: size chart",
}
MP4S = {
    "intro_welcome.mp4": (0x1A, 0x23, 0x7E), "intro_safety.mp4": (0xC6, 0x28, 0x28),
    "drilling_demo.mp4": (0xAD, 0x14, 0x57), "fastening_demo.mp4": (0x28, 0x5E, 0xC6),
    "app_concrete.mp4": (0xF9, 0xA8, 0x25), "hammer_demo.mp4": (0xE0, 0x8A, 0x1E),
    "notice_video.mp4": (0x00, 0x96, 0x88),
}


def pdf(text):
    text = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    stream = "BT /F1 18 Tf 40 780 Td (%s) Tj ET" % text
    objs = ["<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
            "/Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i, o)).encode("latin-1")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode()
    out += b"".join(("%010d 00000 n \n" % off).encode() for off in offsets)
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    return out


def png(rgb, w=64, h=48):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, v):
        v += 1
        n = v.bit_length()
        self.u(n - 1, 0)
        self.u(n, v)

    def se(self, v):
        self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align(self):
        while len(self.bits) % 8:
            self.bits.append(0)

    def trailing(self):
        self.bits.append(1)
        self.align()

    def bytes(self):
        return bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(ref_idc, kind, rbsp):
    out, zeros = bytearray([(ref_idc << 5) | kind]), 0
    for b in rbsp:  # emulation prevention
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return bytes(out)


def mp4(rgb, mbs_w=2, mbs_h=2, frames=5, fps=5):
    r, g, b = rgb
    y = max(16, min(235, int(16 + 0.257 * r + 0.504 * g + 0.098 * b)))
    cb = max(16, min(240, int(128 - 0.148 * r - 0.291 * g + 0.439 * b)))
    cr = max(16, min(240, int(128 + 0.439 * r - 0.368 * g - 0.071 * b)))
    s = Bits()
    s.u(8, 66); s.u(8, 0xC0); s.u(8, 10); s.ue(0); s.ue(0); s.ue(2); s.ue(1); s.u(1, 0)
    s.ue(mbs_w - 1); s.ue(mbs_h - 1); s.u(1, 1); s.u(1, 1); s.u(1, 0); s.u(1, 0); s.trailing()
    sps = nal(3, 7, s.bytes())
    p = Bits()
    p.ue(0); p.ue(0); p.u(1, 0); p.u(1, 0); p.ue(0); p.ue(0); p.ue(0); p.u(1, 0); p.u(2, 0)
    p.se(0); p.se(0); p.se(0); p.u(1, 1); p.u(1, 0); p.u(1, 0); p.trailing()
    pps = nal(3, 8, p.bytes())
    samples = []
    for f in range(frames):
        sl = Bits()
        sl.ue(0); sl.ue(7); sl.ue(0); sl.u(4, 0); sl.ue(f % 2); sl.u(1, 0); sl.u(1, 0); sl.se(0); sl.ue(1)
        for _ in range(mbs_w * mbs_h):
            sl.ue(25)  # I_PCM
            sl.align()
            for v, n in ((y, 256), (cb, 64), (cr, 64)):
                for _ in range(n):
                    sl.u(8, v)
        sl.trailing()
        unit = nal(3, 5, sl.bytes())
        samples.append(struct.pack(">I", len(unit)) + unit)

    def box(kind, *parts):
        data = b"".join(parts)
        return struct.pack(">I", 8 + len(data)) + kind + data

    def full(kind, version, flags, *parts):
        return box(kind, struct.pack(">I", (version << 24) | flags), *parts)

    w, h, dur, delta = mbs_w * 16, mbs_h * 16, 1000 * frames // fps, 1000 // fps
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 512), b"isomiso2avc1mp41")

    def moov(offset):
        avcc = box(b"avcC", bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack(">H", len(sps)), sps,
                   b"\x01", struct.pack(">H", len(pps)), pps)
        avc1 = box(b"avc1", b"\x00" * 6, struct.pack(">H", 1), b"\x00" * 16, struct.pack(">HH", w, h),
                   struct.pack(">II", 0x480000, 0x480000), b"\x00" * 4, struct.pack(">H", 1), b"\x00" * 32,
                   struct.pack(">Hh", 0x18, -1), avcc)
        stbl = box(b"stbl", full(b"stsd", 0, 0, struct.pack(">I", 1), avc1),
                   full(b"stts", 0, 0, struct.pack(">III", 1, frames, delta)),
                   full(b"stsc", 0, 0, struct.pack(">IIII", 1, 1, frames, 1)),
                   full(b"stsz", 0, 0, struct.pack(">II", 0, frames), b"".join(struct.pack(">I", len(x)) for x in samples)),
                   full(b"stco", 0, 0, struct.pack(">II", 1, offset)))
        minf = box(b"minf", full(b"vmhd", 0, 1, b"\x00" * 8),
                   box(b"dinf", full(b"dref", 0, 0, struct.pack(">I", 1), full(b"url ", 0, 1))), stbl)
        mdia = box(b"mdia", full(b"mdhd", 0, 0, struct.pack(">IIIIHH", 0, 0, 1000, dur, 0x55C4, 0)),
                   full(b"hdlr", 0, 0, b"\x00" * 4, b"vide", b"\x00" * 12, b"VideoHandler\x00"), minf)
        tkhd = full(b"tkhd", 0, 3, struct.pack(">IIIII", 0, 0, 1, 0, dur), b"\x00" * 8,
                    struct.pack(">hhhH", 0, 0, 0, 0), matrix, struct.pack(">II", w << 16, h << 16))
        mvhd = full(b"mvhd", 0, 0, struct.pack(">IIII", 0, 0, 1000, dur), struct.pack(">IH", 0x10000, 0x100),
                    b"\x00" * 10, matrix, b"\x00" * 24, struct.pack(">I", 2))
        return box(b"moov", mvhd, box(b"trak", tkhd, mdia))

    size = len(moov(0))
    return ftyp + moov(len(ftyp) + size + 8) + box(b"mdat", *samples)


if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    for name, text in PDFS.items():
        open(os.path.join(OUT, name), "wb").write(pdf(text))
    for name, rgb in PNGS.items():
        open(os.path.join(OUT, name), "wb").write(png(rgb))
    for name, text in HTMLS.items():
        open(os.path.join(OUT, name), "w").write("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title>"
                                                 "</head><body><h1>%s</h1></body></html>\n" % (text, text))
    for name, rgb in MP4S.items():
        open(os.path.join(OUT, name), "wb").write(mp4(rgb))
    print("wrote", len(PDFS) + len(PNGS) + len(HTMLS) + len(MP4S), "files to", OUT)
