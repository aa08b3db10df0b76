#!/usr/bin/env python3
"""Stand-in for the app's backend (the REST API of api/SmApi.kt) with an in-memory store,
for tests and the start command.  Standard library only.

    python3 stubs/server/server.py [--port N]     (default 0 = pick a free port)

Listens on 127.0.0.1, prints one line "PORT <n>" once listening, and one line
"SMS <phone> <code>" for every code it sends.  Serves until killed.

Besides the API it is the object storage that attachment/ hands out (an Aliyun OSS-like
endpoint: PUT/POST /<bucket>/<key>, or Host "<bucket>.<host>"; GET serves the bytes back).

Test-only endpoints (plain JSON, no envelope):
    GET  /_test/sms?phone=P      -> {"code": "<last code sent to P>"}
    POST /_test/update {"build": N} -> {} (the build that other/update/ offers from now on)
IM relay (the NIM IM server's stand-in, used by stubs/lib/com/netease/nimlib ImRelay; plain JSON):
    POST /_nim/upload?account&token&ext (the file's bytes) -> {"url": ...} (an attachment, served from storage)
    POST /_nim/send {account, token, msg}  -> {"code": 200 | 7101 (blocked)}; 403 on a wrong IM token
                                              (msg.kind "custom": a custom notification {to, content, apns})
    GET  /_nim/poll?account=A&token=T      -> {"items": [...]} (drains A's messages and custom notifications)
    GET  /_test/reports?phone=P  -> [the reports and feedback that P's user sent]

Assumptions: rank tab codes "charm"/"consume" and date codes "day"/"week"/"month"/
"total"; payment/record type 1 = coins, 2 = income, other = all
(WalletRecordEnum); a coin record's change is in tenths of a diamond (the app shows change/10),
an income record's in cents;
notification links are "app://post/<id>" / "app://user/<id>";
user/followers/ lists the users I follow, user/fans/ those who follow me (as UserRepo maps them).
Error codes (envelope "code"): 404 not found (the post screen closes on it), 403 not allowed,
1001 daily bottle limit reached, 1002 VIP only, 1003 balance too low, 400 anything else.
"""
import base64
import datetime
import hashlib
import itertools
import json
import math
import os
import random
import re
import secrets
import struct
import sys
import threading
import time
import traceback
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

import vdi  # the embedded SDK's VDI server (stubs/server/vdi.py)

PAGE = 20
BUCKET = "media"
FREE_CATCHES, FREE_THROWS = 10, 5      # per day for non-VIP users (VIP: unlimited)
CODE_TTL = 300
VIP_ACT_WINDOW = 3 * 86400             # the VIP offer runs for 3 days after sign-up
VIP_ACT_TOTAL = 1000
LATEST_BUILD = int(os.environ.get("DRIFT_LATEST_BUILD") or 119)   # other/update/: the newest build and its link
LATEST_URL = os.environ.get("DRIFT_LATEST_URL", "")

LOCK = threading.RLock()
ctx = threading.local()
_ids = itertools.count(1001)
_uids = itertools.count(100001)

def nid():
    return str(next(_ids))

def now():
    return time.time()

class ApiError(Exception):
    def __init__(self, message, code=400):
        super().__init__(message)
        self.code, self.message = code, message


# ---------------------------------------------------------------- store

USERS, PHONES, TOKENS = {}, {}, {}
CODES, LAST_SMS = {}, {}
FOLLOWS, BLOCKS = set(), set()        # (a, b): a follows / blocks b
VISITS = {}                           # (target, visitor) -> {"count", "updated_at"}
POSTS, COMMENTS = {}, {}              # COMMENTS holds comments and replies (parent set)
BOTTLES, CATCHES = {}, {}
NOTES = []
TRANSFERS = []                        # gifts sent
WALLET_LOG = []
ORDERS, REPORTS, CERTS, STS = {}, [], {}, {}
OBJECTS = {}                          # key -> (content type, bytes)

def png(w, h, rgb):
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    raw = zlib.compress((b"\x00" + bytes(rgb) * w) * h)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", raw) + chunk(b"IEND", b""))

GIFTS = [
    # id, name, coins, type, colour
    ("1", "玫瑰", 1, None, (230, 40, 70)),
    ("2", "棒棒糖", 6, None, (250, 150, 200)),
    ("3", "爱心", 10, None, (255, 80, 120)),
    ("4", "香水", 52, None, (180, 120, 250)),
    ("5", "钻戒", 520, "vip", (120, 200, 255)),
    ("6", "跑车", 1314, None, (255, 200, 40)),
    ("7", "城堡", 5200, None, (90, 160, 255)),
]
for _g in GIFTS:
    OBJECTS["static/gift_%s.png" % _g[0]] = ("image/png", png(96, 96, _g[4]))
# the full-screen effects (VAP mp4) of the dearest gifts: an empty clip, an "ftyp" box alone
GIFT_EFFECTS = {"6": "static/gift_6_fit.mp4", "7": "static/gift_7.mp4"}
for _k in GIFT_EFFECTS.values():
    OBJECTS[_k] = ("video/mp4", b"\x00\x00\x00\x18ftypmp42\x00\x00\x00\x00mp42isom")
OBJECTS["static/vip_act.png"] = ("image/png", png(600, 800, (255, 190, 90)))

VIP_PRODUCTS = [
    dict(id="vip_1m", name="1个月", price=3000, original_price=4500, discount="",
         price_desc="30元/月", duration="1m", selected=False),
    dict(id="vip_3m", name="3个月", price=7800, original_price=13500, discount="8折",
         price_desc="26元/月", duration="3m", selected=True),
    dict(id="vip_12m", name="12个月", price=19800, original_price=54000, discount="限时特惠",
         price_desc="16.5元/月", duration="12m", selected=False),
]
VIP_ACT_PRODUCT = dict(id="vip_act_1m", name="新人专享1个月", price=990, original_price=3000,
                       discount="3.3折", price_desc="仅限一次", duration="1m", selected=True)
COIN_PRODUCTS = [
    dict(id="coin_%d" % c, name="%d钻" % c, price=p, original_price=p, coin_count=c,
         selected=(c == 300))
    for c, p in ((60, 600), (300, 3000), (980, 9800), (2980, 29800), (5180, 51800))
]
PRODUCTS = {p["id"]: p for p in VIP_PRODUCTS + COIN_PRODUCTS + [VIP_ACT_PRODUCT]}
VIP_DAYS = {"1m": 30, "3m": 90, "12m": 365}

CITIES = [("北京", 39.90, 116.40), ("上海", 31.23, 121.47), ("广州", 23.13, 113.26),
          ("深圳", 22.54, 114.06), ("杭州", 30.27, 120.15), ("成都", 30.57, 104.07),
          ("武汉", 30.59, 114.31), ("西安", 34.34, 108.94), ("南京", 32.06, 118.80),
          ("重庆", 29.56, 106.55), ("天津", 39.13, 117.20), ("长沙", 28.23, 112.94)]

def km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = (math.sin((p2 - p1) / 2) ** 2
         + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2)
    return 12742 * math.asin(math.sqrt(min(1.0, a)))

def city_of(lat, lng):
    if not lat and not lng:
        return ""
    d, name = min((km(lat, lng, c[1], c[2]), c[0]) for c in CITIES)
    return name if d < 150 else ""


# ---------------------------------------------------------------- helpers

def url(key):
    if not key:
        return None
    if key.startswith(("http://", "https://")):
        return key
    return "http://%s/%s/%s" % (ctx.host, BUCKET, key)

def today():
    return datetime.date.today().isoformat()

def is_vip(u):
    return u["vip_until"] > now()

def wealth_level(exp):
    if exp <= 0:
        return 0
    lvl = 1
    while lvl < 20 and exp >= 10 * 2 ** (lvl - 1):
        lvl += 1
    return lvl

def badges(u):
    b = ["vip_1"] if is_vip(u) else []
    lvl = wealth_level(u["wealth_exp"])
    return b + (["wealth_%d" % lvl] if lvl else [])

def vip_expire(u):
    return datetime.date.fromtimestamp(u["vip_until"]).isoformat() if is_vip(u) else None

def usage(u):
    if u["usage"][0] != today():
        u["usage"] = [today(), 0, 0]
    return u["usage"]

def left(u, idx, limit):
    return -1 if is_vip(u) else max(0, limit - usage(u)[idx])

def blocked(a, b):
    return (a, b) in BLOCKS or (b, a) in BLOCKS

def relation(me, u):
    if u["disabled"]:
        return "disabled"
    if me is None or me["id"] == u["id"]:
        return ""
    a, b = (me["id"], u["id"]) in BLOCKS, (u["id"], me["id"]) in BLOCKS
    if a or b:
        return "mutual_block" if a and b else ("block" if a else "be_block")
    f, g = (me["id"], u["id"]) in FOLLOWS, (u["id"], me["id"]) in FOLLOWS
    return "mutual_follow" if f and g else ("follow" if f else ("be_follow" if g else ""))

def user_json(u, me):
    d = dict(id=u["id"], uid=u["uid"], nickname=u["nickname"], gender=u["gender"],
             birthday=u["birthday"], avatar=url(u["avatar"]), bio=u["bio"], im_id=u["im_id"],
             user_relation=relation(me, u), badges=badges(u),
             fans_count=sum(1 for a, b in FOLLOWS if b == u["id"]),
             follows_count=sum(1 for a, b in FOLLOWS if a == u["id"]),
             visitor_count=sum(1 for t, v in VISITS if t == u["id"]),
             catch_count=0, throw_count=0, is_auth=u["is_auth"], vip_expire=vip_expire(u),
             location_visible=u["location_visible"],
             city_name=u["city"] if u["location_visible"] else None)
    if me is not None and me["id"] == u["id"]:
        d.update(phone=u["phone"], phone_code=u["phone_code"], auth_token=u["token"],
                 im_token=u["im_token"], catch_count=left(u, 1, FREE_CATCHES),
                 throw_count=left(u, 2, FREE_THROWS),
                 withdraw_config=dict(enable=u["is_auth"] and u["income"] >= 1000,
                                      url="app://wallet/withdraw", wechat=""))
    return d

def get_user(uid, code=404):
    u = USERS.get(str(uid))
    if u is None:
        raise ApiError("用户不存在", code)
    return u

def visible_user(me, u):
    return not u["disabled"] and not blocked(me["id"], u["id"])

def page(items, q, fn):
    try:
        start = max(0, int(q.get("next") or 0))
    except ValueError:
        start = 0
    end = start + PAGE
    return {"next": str(end) if end < len(items) else "",
            "list": [fn(x) for x in items[start:end]], "count": len(items)}

def text(body, key, limit, name="内容", required=True):
    v = str(body.get(key) or "").strip()
    if required and not v:
        raise ApiError("%s不能为空" % name)
    if len(v) > limit:
        raise ApiError("%s不能超过%d个字" % (name, limit))
    return v

def truthy(v):
    return v is True or str(v).lower() in ("true", "1")

def notify(to, frm, kind, content, link, thumb=None, extra=None):
    if to == frm:
        return
    NOTES.append(dict(id=nid(), to=to, frm=frm, type=kind, content=content, link=link,
                      thumb=thumb, extra=extra, created_at=now()))
    f = USERS[frm]
    im_push(f, USERS[to], "custom", apns="%s%s" % (f["nickname"], content), content=json.dumps(
        dict(type="notice", title=f["nickname"], link=link), ensure_ascii=False))

# The NIM IM server's stand-in: a relay that the NIM SDK stand-in (stubs/lib/com/netease/nimlib) sends to and
# polls (/_nim/send, /_nim/poll). Items per IM account: "msg" (a message, for its receiver or, sent by the
# backend for a user, for its sender too) and "custom" (a custom notification: content, apns).
INBOX = {}

def nim_user(u):
    return dict(id=u["id"], name=u["nickname"], gender=u["gender"], avatar=url(u["avatar"]) or "",
                is_admin=False, badges=badges(u))

def im_push(sender, receiver, kind, **item):
    item.update(kind=kind, frm=sender["im_id"], to=receiver["im_id"])
    INBOX.setdefault(receiver["im_id"], []).append(item)

def im_send(frm, to, content, ext):
    """A text message that the backend sends from frm to to (gift, bottle reply); both sides receive it."""
    msg = dict(uuid=secrets.token_hex(16), type="text", content=content, time=int(now() * 1000),
               ext=dict(ext, user=nim_user(frm)))
    im_push(frm, to, "msg", **msg)
    INBOX.setdefault(frm["im_id"], []).append(dict(msg, kind="msg", frm=frm["im_id"], to=to["im_id"],
                                                   local=dict(user=nim_user(to))))

def valid_id_card(no):
    no = no.upper()
    if not re.fullmatch(r"\d{17}[\dX]", no):
        return None
    weights = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2]
    if "10X98765432"[sum(int(c) * w for c, w in zip(no, weights)) % 11] != no[17]:
        return None
    try:
        return datetime.datetime.strptime(no[6:14], "%Y%m%d").date()
    except ValueError:
        return None

def age(born):
    t = datetime.date.today()
    return t.year - born.year - ((t.month, t.day) < (born.month, born.day))


# ---------------------------------------------------------------- routes

ROUTES = []

def route(method, pattern, auth=True):
    def deco(fn):
        ROUTES.append((method, re.compile("^" + pattern + "$"), fn, auth))
        return fn
    return deco

class Req:
    def __init__(self, me, q, body, args):
        self.me, self.q, self.body, self.args = me, q, body, args

def fnum(q, key):
    try:
        return float(q.get(key) or 0)
    except ValueError:
        raise ApiError("请求参数错误")

def set_location(u, q):
    lat, lng = fnum(q, "lat"), fnum(q, "lng")
    if lat or lng:
        u["lat"], u["lng"], u["city"] = lat, lng, city_of(lat, lng)


# --- account

@route("POST", r"account/send_code/", auth=False)
def send_code(r):
    phone, pc = str(r.body.get("phone") or "").strip(), str(r.body.get("phone_code") or "86")
    if not re.fullmatch(r"1\d{10}" if pc == "86" else r"\d{5,15}", phone):
        raise ApiError("请输入正确的手机号")
    issue_code(pc, phone, str(r.body.get("usage") or "login"))
    return {}

def issue_code(pc, phone, usage_):
    code = "%06d" % secrets.randbelow(10 ** 6)
    CODES[(pc, phone, usage_)] = (code, now() + CODE_TTL)
    LAST_SMS[phone] = code
    print("SMS %s %s" % (phone, code), flush=True)

def check_code(pc, phone, usage_, code):
    saved = CODES.get((pc, phone, usage_))
    if not code:
        raise ApiError("请输入验证码")
    if saved is None or saved[0] != code:
        raise ApiError("验证码错误")
    if saved[1] < now():
        raise ApiError("验证码已过期，请重新获取")
    del CODES[(pc, phone, usage_)]

def pw_hash(salt, pw):
    return hashlib.sha256((salt + pw).encode()).hexdigest()

@route("POST", r"account/login/", auth=False)
def login(r):
    b = r.body
    phone, pc = str(b.get("phone") or "").strip(), str(b.get("phone_code") or "86")
    code = str(b.get("auth_code") or "")
    uid = PHONES.get((pc, phone))
    if b.get("password") and not code:
        u = USERS.get(uid)
        if u is None or not u["pw"] or pw_hash(u["salt"], str(b["password"])) != u["pw"]:
            raise ApiError("手机号或密码错误")
    else:
        if not phone:
            raise ApiError("请输入手机号")
        check_code(pc, phone, "login", code)
        u = USERS.get(uid) or new_user(pc, phone)
    u["token"] = secrets.token_hex(20)
    TOKENS[u["token"]] = u["id"]
    return user_json(u, u)

def new_user(pc, phone):
    uid = next(_uids)
    u = dict(id=nid(), uid=uid, phone=phone, phone_code=pc, nickname="", gender="", birthday="",
             avatar=None, bio="", token="", im_id="u%d" % uid, im_token=secrets.token_hex(16),
             pw="", salt=secrets.token_hex(8), created=now(), location_visible=True, lat=0.0,
             lng=0.0, city=None, vip_until=0.0, coins=0, income=0, wealth_exp=0,
             is_auth=False, id_name="", id_card="", disabled=False, usage=[today(), 0, 0],
             notes_seen="0")
    USERS[u["id"]] = u
    PHONES[(pc, phone)] = u["id"]
    return u

@route("PUT", r"account/set_password/")
def set_password(r):
    pw = str(r.body.get("password") or "")
    if not 6 <= len(pw) <= 32:
        raise ApiError("密码长度需为6到32位")
    r.me["pw"] = pw_hash(r.me["salt"], pw)
    return {}

@route("PUT", r"account/edit/")
def edit_profile(r):
    b, u = r.body, r.me
    changes = {}
    if b.get("nickname") is not None:
        nick = str(b["nickname"]).strip()
        if not re.fullmatch(r"[\u4e00-\u9fa5A-Za-z0-9]{2,12}", nick):
            raise ApiError("昵称仅支持2到12位中英文和数字")
        changes["nickname"] = nick
    if b.get("gender") is not None:
        if b["gender"] not in ("b", "g"):
            raise ApiError("性别参数错误")
        changes["gender"] = b["gender"]
    if b.get("bio") is not None:
        changes["bio"] = text(b, "bio", 100, "简介", required=False)
    if b.get("birthday") is not None:
        try:
            day = datetime.datetime.strptime(str(b["birthday"]), "%Y-%m-%d").date()
        except ValueError:
            raise ApiError("生日格式错误")
        if day > datetime.date.today():
            raise ApiError("生日不能晚于今天")
        changes["birthday"] = day.isoformat()
    if b.get("location_visible") is not None:
        changes["location_visible"] = truthy(b["location_visible"])
    if b.get("avatar"):
        av = str(b["avatar"])
        if av.startswith("data:"):
            try:
                data = base64.b64decode(av.split(",", 1)[1])
            except (IndexError, ValueError):
                raise ApiError("头像格式错误")
            key = "avatar/%s_%s.jpg" % (u["id"], secrets.token_hex(4))
            OBJECTS[key] = (av[5:].split(";")[0] or "image/jpeg", data)
            av = key
        else:
            raise ApiError("头像格式错误")
        changes["avatar"] = av
    u.update(changes)
    return user_json(u, u)

@route("POST", r"account/send_disable_code/")
def send_disable_code(r):
    issue_code(r.me["phone_code"], r.me["phone"], "disable")
    return {}

@route("POST", r"account/disable/")
def disable_account(r):
    u = r.me
    check_code(u["phone_code"], u["phone"], "disable", str(r.body.get("auth_code") or ""))
    u["disabled"] = True
    PHONES.pop((u["phone_code"], u["phone"]), None)
    for t in [t for t, i in TOKENS.items() if i == u["id"]]:
        del TOKENS[t]
    FOLLOWS.difference_update({f for f in FOLLOWS if u["id"] in f})
    for bt in BOTTLES.values():
        if bt["user"] == u["id"] and bt["state"] == "sea":
            bt["state"] = "gone"
    return {}


# --- users

@route("GET", r"user/")
def my_info(r):
    set_location(r.me, r.q)
    return user_json(r.me, r.me)

@route("GET", r"user/loc_city/")
def loc_city(r):
    return {"city": city_of(fnum(r.q, "lat"), fnum(r.q, "lng"))}

@route("GET", r"user/(\d+)/")
def user_info(r):
    u = get_user(r.args[0])
    me = r.me
    if u["id"] != me["id"] and visible_user(me, u):
        v = VISITS.setdefault((u["id"], me["id"]), {"count": 0, "updated_at": 0})
        v["count"] += 1
        v["updated_at"] = now()
    return user_json(u, me)

@route("POST", r"user/(\d+)/follow/")
def follow(r):
    u, me = get_user(r.args[0]), r.me
    if u["id"] == me["id"]:
        raise ApiError("不能关注自己")
    if truthy(r.body.get("follow")):
        if u["disabled"]:
            raise ApiError("该账户已注销")
        if (u["id"], me["id"]) in BLOCKS:
            raise ApiError("对方已将你拉黑")
        if (me["id"], u["id"]) in BLOCKS:
            raise ApiError("你已将对方拉黑")
        if (me["id"], u["id"]) not in FOLLOWS:
            FOLLOWS.add((me["id"], u["id"]))
            notify(u["id"], me["id"], "fans", "关注了你", "app://user/%s" % me["id"])
    else:
        FOLLOWS.discard((me["id"], u["id"]))
    return {}

@route("POST", r"user/(\d+)/block/")
def block(r):
    u, me = get_user(r.args[0]), r.me
    if u["id"] == me["id"]:
        raise ApiError("不能拉黑自己")
    if truthy(r.body.get("block")):
        BLOCKS.add((me["id"], u["id"]))
        FOLLOWS.discard((me["id"], u["id"]))
        FOLLOWS.discard((u["id"], me["id"]))
    else:
        BLOCKS.discard((me["id"], u["id"]))
    return {}

def relation_list(r, ids):
    users = [USERS[i] for i in ids if not USERS[i]["disabled"]]
    return page(users, r.q, lambda u: {"user": user_json(u, r.me)})

@route("GET", r"user/followers/")
def followers(r):
    return relation_list(r, [b for a, b in sorted(FOLLOWS) if a == r.me["id"]])

@route("GET", r"user/fans/")
def fans(r):
    return relation_list(r, [a for a, b in sorted(FOLLOWS) if b == r.me["id"]])

@route("GET", r"user/block_list/")
def block_list(r):
    return relation_list(r, [b for a, b in sorted(BLOCKS) if a == r.me["id"]])

@route("GET", r"user/visitor/")
def visitors(r):
    mine = sorted(((v, k[1]) for k, v in VISITS.items() if k[0] == r.me["id"]),
                  key=lambda x: -x[0]["updated_at"])
    mine = [x for x in mine if not USERS[x[1]]["disabled"]]
    return page(mine, r.q, lambda x: dict(count=x[0]["count"], user=user_json(USERS[x[1]], r.me),
                                          updated_at=int(x[0]["updated_at"])))

@route("GET", r"search/users/")
def search_users(r):
    q = str(r.q.get("query") or "").strip()
    if not q:
        raise ApiError("请输入搜索内容")
    found = [u for u in USERS.values() if u["nickname"] and not u["disabled"]
             and (u["id"], r.me["id"]) not in BLOCKS
             and (q.lower() in u["nickname"].lower() or str(u["uid"]) == q)]

    def js(u):
        d = user_json(u, r.me)
        i = u["nickname"].lower().find(q.lower())
        n = u["nickname"]
        html = n if i < 0 else "%s<em>%s</em>%s" % (n[:i], n[i:i + len(q)], n[i + len(q):])
        d["highlights"] = {"nickname": {"html": html}}
        return d
    return page(found, r.q, js)

@route("GET", r"search/nearby_users/")
def nearby(r):
    me = r.me
    if not is_vip(me):
        raise ApiError("查看附近的人是VIP特权，请先开通VIP", 403)
    set_location(me, r.q)
    if not me["lat"] and not me["lng"]:
        raise ApiError("无法获取你的位置")
    g = r.q.get("gender")
    near = []
    for u in USERS.values():
        if (u["id"] == me["id"] or not visible_user(me, u) or not u["location_visible"]
                or not u["nickname"] or (not u["lat"] and not u["lng"])
                or (g in ("b", "g") and u["gender"] != g)):
            continue
        near.append((km(me["lat"], me["lng"], u["lat"], u["lng"]), u))
    near.sort(key=lambda x: x[0])

    def js(x):
        d = user_json(x[1], me)
        d["distance"] = "%.1fkm" % x[0] if x[0] >= 0.1 else "<100m"
        return d
    return page(near, r.q, js)


# --- ID and teenager authentication

def new_cert(r, kind):
    name, no = text(r.body, "cert_name", 20, "姓名"), str(r.body.get("cert_no") or "").strip().upper()
    born = valid_id_card(no)
    if born is None:
        raise ApiError("身份证号码格式错误")
    if age(born) < 18:
        raise ApiError("未满18周岁")
    cid = secrets.token_hex(16)
    CERTS[cid] = dict(user=r.me["id"], kind=kind, name=name, no=no, done=False)
    return {"cert_id": cid}

def take_cert(r, kind):
    c = CERTS.get(str(r.body.get("cert_id") or ""))
    if c is None or c["user"] != r.me["id"] or c["kind"] != kind or c["done"]:
        raise ApiError("认证信息无效，请重新认证")
    c["done"] = True
    return c

@route("POST", r"user/id_auth/")
def id_auth(r):
    if r.me["is_auth"]:
        raise ApiError("你已完成实名认证")
    no = str(r.body.get("cert_no") or "").strip().upper()
    if any(u["id_card"] == no and u["id"] != r.me["id"] for u in USERS.values()):
        raise ApiError("该身份证已被其他账号认证")
    return new_cert(r, "name")

@route("POST", r"user/id_auth_verify/")
def id_auth_verify(r):
    c = take_cert(r, "name")
    r.me.update(is_auth=True, id_name=c["name"], id_card=c["no"])
    return {"badges": badges(r.me)}

@route("GET", r"user/security_data/")
def security_data(r):
    u = r.me
    if not u["is_auth"]:
        raise ApiError("尚未实名认证")
    n, c = u["id_name"], u["id_card"]
    return {"id_name": n[0] + "*" * (len(n) - 1), "id_card": c[:4] + "*" * 10 + c[-4:]}

@route("POST", r"user/teenager_auth/")
def teenager_auth(r):
    return new_cert(r, "teen")

@route("POST", r"user/teenager_auth_verify/")
def teenager_auth_verify(r):
    take_cert(r, "teen")
    return {}


# --- posts

def post_visible(p, me):
    a = USERS[p["user"]]
    return (p["user"] == me["id"] or (p["public"] and not a["disabled"]
                                      and not blocked(me["id"], p["user"])))

def get_post(pid, me):
    p = POSTS.get(pid)
    if p is None or not post_visible(p, me):
        raise ApiError("您请求的内容不存在或已被删除", 404)
    return p

def att_json(a):
    return dict(id=a["id"], width=a["width"], height=a["height"], duration=a["duration"],
                url=url(a["path"]), thumbnail=url(a["thumbnail"]), media_type=a["media_type"],
                order=a["order"])

def post_json(p, me):
    return dict(id=p["id"], content=p["content"], user=user_json(USERS[p["user"]], me),
                like_count=len(p["likes"]), created_at=int(p["created_at"]),
                comment_count=sum(1 for c in COMMENTS.values() if c["post"] == p["id"]),
                is_like=me["id"] in p["likes"], attachments=[att_json(a) for a in p["atts"]],
                location={"city": p["location"]} if p["location"] else None,
                is_private=not p["public"])

def post_thumb(p):
    for a in p["atts"]:
        return url(a["thumbnail"] if a["media_type"] == 2 else a["path"])
    return None

def newest(items):
    return sorted(items, key=lambda x: (x["created_at"], int(x["id"])), reverse=True)

@route("POST", r"feed/post/")
def create_post(r):
    b = r.body
    content = text(b, "content", 1000, required=False)
    atts = []
    for i, a in enumerate(b.get("attachments") or []):
        if not isinstance(a, dict) or not a.get("path") or a.get("media_type") not in (1, 2, 3, 4):
            raise ApiError("附件参数错误")
        atts.append(dict(id=nid(), path=str(a["path"]), thumbnail=a.get("thumbnail") or None,
                         media_type=a["media_type"], order=int(a.get("order", i) or 0),
                         width=int(a.get("width") or 0), height=int(a.get("height") or 0),
                         duration=int(a.get("duration") or 0)))
    if len(atts) > 9:
        raise ApiError("最多只能上传9个图片或视频")
    if not content and not atts:
        raise ApiError("内容不能为空")
    loc = b.get("location")
    p = dict(id=nid(), user=r.me["id"], content=content, atts=sorted(atts, key=lambda a: a["order"]),
             location=str(loc.get("name") or "") if isinstance(loc, dict) else "",
             public=b.get("public") is None or truthy(b.get("public")), created_at=now(), likes=set())
    POSTS[p["id"]] = p
    return post_json(p, r.me)

@route("GET", r"feed/post/(\d+)/")
def post_detail(r):
    return post_json(get_post(r.args[0], r.me), r.me)

@route("DELETE", r"feed/post/(\d+)/")
def delete_post(r):
    p = get_post(r.args[0], r.me)
    if p["user"] != r.me["id"]:
        raise ApiError("只能删除自己的动态", 403)
    del POSTS[p["id"]]
    for cid in [c["id"] for c in COMMENTS.values() if c["post"] == p["id"]]:
        del COMMENTS[cid]
    return {}

@route("POST", r"feed/post/(\d+)/(like|unlike)/")
def like_post(r):
    p, me = get_post(r.args[0], r.me), r.me
    if r.args[1] == "unlike":
        p["likes"].discard(me["id"])
    elif me["id"] not in p["likes"]:
        p["likes"].add(me["id"])
        notify(p["user"], me["id"], "like", "赞了你的动态", "app://post/%s" % p["id"],
               post_thumb(p), p["content"])
    return {}

@route("POST", r"feed/post/(\d+)/set_public/")
def set_public(r):
    p = get_post(r.args[0], r.me)
    if p["user"] != r.me["id"]:
        raise ApiError("只能设置自己的动态", 403)
    p["public"] = truthy(r.body.get("public"))
    return {}

def feed(r, cond):
    me = r.me
    return page(newest(p for p in POSTS.values() if post_visible(p, me) and cond(p)), r.q,
                lambda p: post_json(p, me))

@route("GET", r"feed/post/recommend/")
def recommend(r):
    return feed(r, lambda p: p["public"])

@route("GET", r"feed/post/follow/")
def followed_posts(r):
    return feed(r, lambda p: (r.me["id"], p["user"]) in FOLLOWS)

@route("GET", r"feed/like/")
def liked_posts(r):
    return feed(r, lambda p: r.me["id"] in p["likes"])

@route("GET", r"user/(\d+)/post/")
def user_posts(r):
    u = get_user(r.args[0])
    if u["id"] != r.me["id"] and not visible_user(r.me, u):
        return page([], r.q, None)
    return feed(r, lambda p: p["user"] == u["id"])


# --- comments and replies

def reply_json(c, me):
    return dict(id=c["id"], parent_id=c["parent"], content=c["content"],
                user=user_json(USERS[c["user"]], me), reply_user=user_json(USERS[c["reply_user"]], me),
                created_at=int(c["created_at"]), is_like=me["id"] in c["likes"],
                like_count=len(c["likes"]))

def replies_of(cid):
    return sorted((c for c in COMMENTS.values() if c["parent"] == cid),
                  key=lambda c: (c["created_at"], int(c["id"])))

def comment_json(c, me, with_post=False):
    rs = replies_of(c["id"]) if not c["parent"] else []
    d = dict(id=c["id"], content=c["content"], user=user_json(USERS[c["user"]], me),
             reply_user=user_json(USERS[c["reply_user"]], me) if c["parent"] else None,
             reply_count=len(rs), created_at=int(c["created_at"]),
             recent_replies=[reply_json(x, me) for x in rs[-3:]], is_like=me["id"] in c["likes"],
             like_count=len(c["likes"]))
    if with_post:
        d["post"] = post_json(POSTS[c["post"]], me)
    return d

def get_comment(cid, me):
    c = COMMENTS.get(cid)
    if c is None:
        raise ApiError("评论不存在或已被删除", 404)
    get_post(c["post"], me)
    return c

@route("POST", r"feed/comment/")
def post_comment(r):
    b, me = r.body, r.me
    p = get_post(str(b.get("post_id") or ""), me)
    content = text(b, "content", 500)
    c = dict(id=nid(), post=p["id"], user=me["id"], content=content, created_at=now(),
             likes=set(), parent=None, reply_user=None)
    if b.get("parent_id"):
        parent = get_comment(str(b["parent_id"]), me)
        if parent["post"] != p["id"]:
            raise ApiError("评论不存在或已被删除", 404)
        to = USERS.get(str(b.get("reply_user_id") or "")) or USERS[parent["user"]]
        c.update(parent=parent["parent"] or parent["id"], reply_user=to["id"])
        COMMENTS[c["id"]] = c
        notify(to["id"], me["id"], "reply", content, "app://post/%s" % p["id"], None,
               parent["content"])
        return reply_json(c, me)
    COMMENTS[c["id"]] = c
    notify(p["user"], me["id"], "comment", content, "app://post/%s" % p["id"], post_thumb(p),
           p["content"])
    return comment_json(c, me)

@route("GET", r"feed/comment/")
def my_comments(r):
    mine = newest(c for c in COMMENTS.values() if c["user"] == r.me["id"]
                  and post_visible(POSTS[c["post"]], r.me))
    return page(mine, r.q, lambda c: comment_json(c, r.me, with_post=True))

@route("GET", r"feed/post/(\d+)/comments/")
def post_comments(r):
    p = get_post(r.args[0], r.me)
    top = newest(c for c in COMMENTS.values() if c["post"] == p["id"] and not c["parent"]
                 and not blocked(r.me["id"], c["user"]))
    return page(top, r.q, lambda c: comment_json(c, r.me))

@route("GET", r"feed/comment/(\d+)/replies/")
def comment_replies(r):
    c = get_comment(r.args[0], r.me)
    rs = [x for x in replies_of(c["id"]) if not blocked(r.me["id"], x["user"])]
    return page(rs, r.q, lambda x: reply_json(x, r.me))

@route("DELETE", r"feed/comment/(\d+)/")
def delete_comment(r):
    c = get_comment(r.args[0], r.me)
    if r.me["id"] not in (c["user"], POSTS[c["post"]]["user"]):
        raise ApiError("无权删除该评论", 403)
    for x in replies_of(c["id"]) + [c]:
        del COMMENTS[x["id"]]
    return {}

@route("POST", r"feed/comment/(\d+)/(like|unlike)/")
def like_comment(r):
    c, me = get_comment(r.args[0], r.me), r.me
    if r.args[1] == "unlike":
        c["likes"].discard(me["id"])
    elif me["id"] not in c["likes"]:
        c["likes"].add(me["id"])
        notify(c["user"], me["id"], "like", "赞了你的评论", "app://post/%s" % c["post"], None,
               c["content"])
    return {}


# --- notifications

@route("GET", r"notification/")
def notifications(r):
    me = r.me
    mine = [n for n in reversed(NOTES) if n["to"] == me["id"] and not USERS[n["frm"]]["disabled"]
            and not blocked(me["id"], n["frm"])]
    if not r.q.get("next") and mine:
        me["notes_seen"] = mine[0]["id"]
    return page(mine, r.q, lambda n: dict(
        id=n["id"], from_user=user_json(USERS[n["frm"]], me), created_at=int(n["created_at"]),
        type=n["type"], content=n["content"], thumb=n["thumb"], extra=n["extra"], link=n["link"]))

@route("GET", r"notification/unread/")
def unread(r):
    me = r.me
    return {"count": sum(1 for n in NOTES if n["to"] == me["id"]
                         and int(n["id"]) > int(me["notes_seen"])
                         and not USERS[n["frm"]]["disabled"] and not blocked(me["id"], n["frm"]))}


# --- bottles

def bottle_json(bt, me):
    return dict(id=bt["id"], user=user_json(USERS[bt["user"]], me), content=bt["content"],
                created_at=int(bt["created_at"]))

@route("GET", r"bottle/config/")
def bottle_config(r):
    day = today()
    todays = [bt for bt in newest(BOTTLES.values())
              if datetime.date.fromtimestamp(bt["created_at"]).isoformat() == day]
    users = []
    for bt in todays:
        u = USERS[bt["user"]]
        if not u["disabled"] and u not in users and len(users) < 10:
            users.append(u)
    return {"today": {"count": len(todays), "users": [user_json(u, r.me) for u in users]}}

@route("POST", r"bottle/throw/")
def throw_bottle(r):
    me = r.me
    if left(me, 2, FREE_THROWS) == 0:
        raise ApiError("今日扔瓶子次数已用完，开通VIP可无限扔", 1001)
    content = text(r.body, "content", 300)
    bt = dict(id=nid(), user=me["id"], content=content, created_at=now(), state="sea")
    BOTTLES[bt["id"]] = bt
    usage(me)[2] += 1
    return {"throw_count": left(me, 2, FREE_THROWS)}

@route("POST", r"bottle/catch/")
def catch_bottle(r):
    me = r.me
    gender = str(r.body.get("gender") or "")
    if gender and gender not in ("b", "g"):
        raise ApiError("性别参数错误")
    if gender and not is_vip(me):
        raise ApiError("定向匹配是VIP特权，请先开通VIP", 1002)
    if left(me, 1, FREE_CATCHES) == 0:
        raise ApiError("今日捞瓶子次数已用完，开通VIP可无限捞", 1001)
    seen = {c["bottle"] for c in CATCHES.values() if c["catcher"] == me["id"]}
    pool = [bt for bt in BOTTLES.values() if bt["state"] == "sea" and bt["user"] != me["id"]
            and bt["id"] not in seen and visible_user(me, USERS[bt["user"]])
            and (not gender or USERS[bt["user"]]["gender"] == gender)]
    if not pool:
        return {"record_id": "", "bottle": None, "catch_count": left(me, 1, FREE_CATCHES)}
    bt = random.choice(pool)
    bt["state"] = "held"
    rec = dict(id=nid(), bottle=bt["id"], catcher=me["id"], state="held", reply="", created_at=now())
    CATCHES[rec["id"]] = rec
    usage(me)[1] += 1
    return {"record_id": rec["id"], "bottle": bottle_json(bt, me),
            "catch_count": left(me, 1, FREE_CATCHES)}

def held_record(r):
    rec = CATCHES.get(str(r.body.get("record_id") or ""))
    if rec is None or rec["catcher"] != r.me["id"]:
        raise ApiError("瓶子不存在", 404)
    if rec["state"] != "held":
        raise ApiError("这个瓶子已经处理过了")
    return rec

@route("POST", r"bottle/reply/")
def reply_bottle(r):
    rec = held_record(r)
    content = text(r.body, "content", 300)
    bt = BOTTLES[rec["bottle"]]
    if blocked(r.me["id"], bt["user"]):
        raise ApiError("对方已将你拉黑")
    rec.update(state="replied", reply=content)
    bt["state"] = "kept"
    notify(bt["user"], r.me["id"], "bottle", content, "app://user/%s" % r.me["id"], None,
           bt["content"])
    im_send(r.me, USERS[bt["user"]], content, dict(bottle=dict(
        id=bt["id"], content=bt["content"], created_at=bt["created_at"])))
    return {}

@route("POST", r"bottle/ignore/")
def ignore_bottle(r):
    rec = held_record(r)
    rec["state"] = "ignored"
    if BOTTLES[rec["bottle"]]["state"] == "held":
        BOTTLES[rec["bottle"]]["state"] = "sea"
    return {}


# --- gifts, wallet, rank

def gift_json(g):
    return dict(id=g[0], name=g[1], icon=url("static/gift_%s.png" % g[0]), coin_count=g[2],
                count=1, message=None, type=g[3], effect=url(GIFT_EFFECTS.get(g[0])), overlay=None)

GIFT_BY_ID = {g[0]: g for g in GIFTS}

@route("GET", r"gift/")
def gifts(r):
    return {"next": "", "list": [gift_json(g) for g in GIFTS], "count": len(GIFTS)}

def wallet_json(u):
    return dict(income=u["income"], coin_count=u["coins"], wealth_exp=u["wealth_exp"],
                wealth_level=wealth_level(u["wealth_exp"]), withdraw=None,
                vip_expire=vip_expire(u), vip_product=None, can_renew=False, badges=badges(u))

def log_wallet(uid, kind, name, subtitle, change):
    WALLET_LOG.append(dict(user=uid, kind=kind, name=name, subtitle=subtitle, change=change,
                           created_at=now()))

@route("POST", r"gift/send_to/")
def send_gift(r):
    me, b = r.me, r.body
    g = GIFT_BY_ID.get(str(b.get("gift_id") or ""))
    if g is None:
        raise ApiError("礼物不存在", 404)
    to = get_user(b.get("user_id"))
    if to["id"] == me["id"]:
        raise ApiError("不能给自己送礼物")
    if not visible_user(me, to):
        raise ApiError("对方暂时无法接收礼物")
    try:
        count = int(b.get("count") or 1)
    except (TypeError, ValueError):
        raise ApiError("请求参数错误")
    if not 1 <= count <= 9999:
        raise ApiError("礼物数量错误")
    if g[3] == "vip" and not is_vip(me):
        raise ApiError("VIP专属礼物，请先开通VIP", 1002)
    cost = g[2] * count
    if me["coins"] < cost:
        raise ApiError("余额不足，请先充值", 1003)
    me["coins"] -= cost
    me["wealth_exp"] += cost
    to["income"] += cost * 5
    TRANSFERS.append(dict(frm=me["id"], to=to["id"], gift=g[0], count=count, value=cost,
                          created_at=now()))
    log_wallet(me["id"], 1, "送出%s x%d" % (g[1], count), "送给%s" % to["nickname"], -cost * 10)
    log_wallet(to["id"], 2, "收到%s x%d" % (g[1], count), "来自%s" % me["nickname"], cost * 5)
    im_send(me, to, "[礼物]", dict(gift=dict(gift_json(g), count=count)))
    return wallet_json(me)

@route("GET", r"gift/user_wall/")
def gift_wall(r):
    u = get_user(r.q.get("user_id") or "")
    counts = {}
    if u["id"] == r.me["id"] or visible_user(r.me, u):
        for t in TRANSFERS:
            if t["to"] == u["id"]:
                counts[t["gift"]] = counts.get(t["gift"], 0) + t["count"]
    items = sorted(counts.items(), key=lambda x: -GIFT_BY_ID[x[0]][2])
    return page(items, r.q, lambda x: dict(id=x[0], count=x[1], gift=gift_json(GIFT_BY_ID[x[0]])))

@route("GET", r"gift/rank/")
def gift_rank(r):
    charm = "charm" in str(r.q.get("rank") or "").lower()
    kind = str(r.q.get("rank_type") or "").lower()
    d = datetime.date.today()
    start = {"day": d, "week": d - datetime.timedelta(days=d.weekday()),
             "month": d.replace(day=1)}.get(kind)
    since = time.mktime(start.timetuple()) if start else 0
    totals = {}
    for t in TRANSFERS:
        if t["created_at"] >= since:
            who = t["to"] if charm else t["frm"]
            totals[who] = totals.get(who, 0) + t["value"]
    board = sorted(((v, k) for k, v in totals.items() if not USERS[k]["disabled"]),
                   key=lambda x: (-x[0], x[1]))[:50]
    me = r.me
    idx = next((i for i, (v, k) in enumerate(board) if k == me["id"]), -1)
    value = totals.get(me["id"], 0)
    desc = ("暂未上榜" if idx < 0 else "恭喜你位列第一" if idx == 0
            else "距离上一名还差%d" % (board[idx - 1][0] - value + 1))
    return dict(my=dict(user=user_json(me, me), value=value, index=idx, desc=desc), next="",
                list=[dict(user=user_json(USERS[k], me), value=v, index=i, desc=None)
                      for i, (v, k) in enumerate(board)], count=len(board))

@route("GET", r"payment/wallet/")
def wallet(r):
    return wallet_json(r.me)

@route("GET", r"payment/record/")
def wallet_records(r):
    kind = str(r.q.get("type") or "")
    recs = [w for w in reversed(WALLET_LOG) if w["user"] == r.me["id"]
            and (kind not in ("1", "2") or str(w["kind"]) == kind)]
    return page(recs, r.q, lambda w: dict(name=w["name"], subtitle=w["subtitle"],
                                          change=w["change"], created_at=int(w["created_at"])))

@route("GET", r"payment/android_vip_products/")
def vip_products(r):
    return {"next": "", "list": VIP_PRODUCTS, "count": len(VIP_PRODUCTS)}

@route("GET", r"payment/coin_products/")
def coin_products(r):
    return {"next": "", "list": COIN_PRODUCTS, "count": len(COIN_PRODUCTS)}

def vip_act_left(u):
    return 0 if is_vip(u) else max(0, int(u["created"] + VIP_ACT_WINDOW - now()))

def vip_act_free():
    sold = sum(1 for o in ORDERS.values() if o["product"] == VIP_ACT_PRODUCT["id"] and o["paid"])
    return max(0, VIP_ACT_TOTAL - sold)

@route("GET", r"user/vip_activity/")
def vip_activity(r):
    return dict(free_duration=vip_act_left(r.me), product=VIP_ACT_PRODUCT,
                total_count=VIP_ACT_TOTAL, free_count=vip_act_free(),
                config=dict(picture=dict(width=600, height=800, image=url("static/vip_act.png")),
                            confirm_button=dict(top=620, width=220, height=56),
                            cancel_button=dict(top=700, width=120, height=40),
                            link="app://vip"))

@route("POST", r"payment/pay/")
def pay(r):
    b, me = r.body, r.me
    pid, client = str(b.get("product_id") or ""), b.get("client")
    product = PRODUCTS.get(pid)
    if product is None:
        raise ApiError("商品不存在", 404)
    if client not in ("alipay", "wechat"):
        raise ApiError("不支持的支付方式")
    if product is VIP_ACT_PRODUCT:
        if any(o["product"] == pid and o["paid"] and o["user"] == me["id"] for o in ORDERS.values()):
            raise ApiError("每人限购一次")
        if vip_act_left(me) <= 0 or vip_act_free() <= 0:
            raise ApiError("活动已结束")
    o = dict(id="%d%06d" % (int(now()), int(nid())), user=me["id"], product=pid, client=client,
             amount=product["price"], paid=False, created_at=now())
    ORDERS[o["id"]] = o
    if client == "alipay":
        return {"url": "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=%s"
                       "&total_amount=%.2f&subject=%s&timestamp=%d"
                       % (o["id"], o["amount"] / 100, product["name"], int(now()))}
    return {"url": dict(appid="stub", partnerid="stub", prepayid="wx" + o["id"],
                        package="Sign=WXPay", timestamp=str(int(now())),
                        noncestr=secrets.token_hex(8), sign=secrets.token_hex(16).upper(),
                        extra=o["id"])}

def order_paid(oid):
    """What the backend does when the payment provider notifies it that order oid is paid: once, a coin
    product's coins go to the buyer's wallet with a recharge record, a VIP product extends the buyer's VIP
    by its days.  Nothing here calls it: no order is ever paid, except by the tests' provider."""
    o = ORDERS.get(oid)
    if o is None or o["paid"]:
        return
    o["paid"] = True
    u, product = USERS[o["user"]], PRODUCTS[o["product"]]
    if product.get("coin_count"):
        u["coins"] += product["coin_count"]
        log_wallet(u["id"], 1, "充值%s" % product["name"],
                   "支付宝" if o["client"] == "alipay" else "微信支付", product["coin_count"] * 10)
    else:
        u["vip_until"] = max(now(), u["vip_until"]) + VIP_DAYS[product["duration"]] * 86400


# --- other

@route("POST", r"attachment/")
def upload_token(r):
    folder = re.sub(r"[^A-Za-z0-9_-]", "", str(r.body.get("folder") or "")) or "common"
    tok = dict(AccessKeyId="STS." + secrets.token_hex(8), AccessKeySecret=secrets.token_hex(16),
               SecurityToken=secrets.token_hex(32),
               Expiration=(datetime.datetime.now(datetime.timezone.utc)
                           + datetime.timedelta(hours=1)).strftime("%Y-%m-%dT%H:%M:%SZ"),
               image_dir="%s/image" % folder, video_dir="%s/video" % folder,
               audio_dir="%s/audio" % folder, bucket=BUCKET, end_point="http://%s" % ctx.host)
    STS[tok["AccessKeyId"]] = tok
    return tok

@route("POST", r"other/report/")
def report(r):
    b = r.body
    name, hid = str(b.get("name") or ""), str(b.get("hid") or "")
    extra = b.get("extra") if isinstance(b.get("extra"), dict) else {}
    found = {"post": POSTS, "user": USERS, "comment": COMMENTS, "bottle": BOTTLES}.get(name)
    if found is not None and hid not in found:
        raise ApiError("举报对象不存在", 404)
    if found is None and not str(extra.get("content") or "").strip() and not extra.get("attachments"):
        raise ApiError("请输入反馈内容")
    REPORTS.append(dict(user=r.me["id"], name=name, hid=hid, type=b.get("report_type") or "",
                        content=str(extra.get("content") or ""),
                        attachments=list(extra.get("attachments") or []), created_at=now()))
    return {}

@route("GET", r"other/update/", auth=False)
def check_update(r):
    return dict(title="发现新版本", description="修复了一些问题，提升了稳定性", version=LATEST_BUILD,
                url=LATEST_URL, store_url="", type="apk", force=False)


# ---------------------------------------------------------------- object storage

_CRC = []
for _i in range(256):
    _c = _i
    for _ in range(8):
        _c = (_c >> 1) ^ 0xC96C5795D7870F42 if _c & 1 else _c >> 1
    _CRC.append(_c)

def crc64(data):
    c = 0xFFFFFFFFFFFFFFFF
    t = _CRC
    for b in data:
        c = t[(c ^ b) & 0xFF] ^ (c >> 8)
    return c ^ 0xFFFFFFFFFFFFFFFF

def sts_ok(headers):
    tok = headers.get("x-oss-security-token")
    auth = headers.get("Authorization") or ""
    m = re.match(r"OSS (\S+):", auth)
    return any(t["SecurityToken"] == tok or (m and m.group(1) == k) for k, t in STS.items())


# ---------------------------------------------------------------- HTTP

TYPES = {"jpg": "image/jpeg", "jpeg": "image/jpeg", "png": "image/png", "gif": "image/gif",
         "webp": "image/webp", "mp4": "video/mp4", "mp3": "audio/mpeg", "aac": "audio/aac"}

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):
        pass

    def do_GET(self):
        self.dispatch("GET")

    def do_HEAD(self):
        self.dispatch("HEAD")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return out
                out += self.rfile.read(size)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def reply(self, status, body, ctype="application/json; charset=utf-8", headers=()):
        if isinstance(body, (dict, list)):
            body = json.dumps(body, ensure_ascii=False).encode()
        elif isinstance(body, str):
            body = body.encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in headers:
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def dispatch(self, method):
        parts = urlsplit(self.path)
        ctx.host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        raw = self.read_body()
        q = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        path = parts.path
        host_bucket = ctx.host.split(".", 1)[0] == BUCKET
        if host_bucket or path.startswith("/%s/" % BUCKET):
            key = path[1:] if host_bucket else path[len(BUCKET) + 2:]
            return self.storage(method, key.split("!", 1)[0], raw)
        if vdi.serves(path):
            return vdi.serve(self, method, path, q, raw)
        if path.startswith("/_test/"):
            return self.test_hook(method, path, q, raw)
        if path.startswith("/_nim/"):
            return self.nim(method, path, q, raw)
        rel = path.lstrip("/")
        rel = rel if rel.endswith("/") else rel + "/"
        api_method = "GET" if method == "HEAD" else method
        for m, rx, fn, auth in ROUTES:
            mt = rx.match(rel) if m == api_method else None
            if mt:
                break
        else:
            return self.reply(404, envelope(404, "您请求的内容不存在或已被删除"))
        try:
            body = self.parse_body(raw)
        except ValueError:
            return self.reply(200, envelope(400, "请求参数错误"))
        with LOCK:
            me = self.current_user()
            if auth and me is None:
                return self.reply(401, "Unauthorized", "text/plain; charset=utf-8")
            try:
                out = envelope(0, "", fn(Req(me, q, body, mt.groups())))
            except ApiError as e:
                out = envelope(e.code, e.message)
            except Exception:
                traceback.print_exc()
                out = envelope(500, "服务器出错啦，请稍后再试")
        self.reply(200, out)

    def parse_body(self, raw):
        if not raw:
            return {}
        if "json" in (self.headers.get("Content-Type") or "") or raw[:1] in (b"{", b"["):
            body = json.loads(raw.decode("utf-8"))
            if not isinstance(body, dict):
                raise ValueError
            return body
        return {k: v[0] for k, v in parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()}

    def current_user(self):
        m = re.match(r"Token\s+(\S+)", self.headers.get("Authorization") or "")
        u = USERS.get(TOKENS.get(m.group(1))) if m else None
        if u is None or u["disabled"]:
            return None
        uid = self.headers.get("UID")
        return u if not uid or uid == u["id"] else None

    def storage(self, method, key, raw):
        if method in ("PUT", "POST"):
            with LOCK:
                ok = sts_ok(self.headers)
            if not ok or not key:
                return self.reply(403, "<Error><Code>AccessDenied</Code></Error>", "application/xml")
            ctype = self.headers.get("Content-Type") or TYPES.get(key.rsplit(".", 1)[-1].lower(),
                                                                  "application/octet-stream")
            OBJECTS[key] = (ctype, raw)
            etag = '"%s"' % hashlib.md5(raw).hexdigest().upper()
            return self.reply(200, b"", "application/xml", [
                ("ETag", etag), ("x-oss-request-id", secrets.token_hex(12).upper()),
                ("x-oss-hash-crc64ecma", str(crc64(raw)))])
        obj = OBJECTS.get(key)
        if method not in ("GET", "HEAD") or obj is None:
            return self.reply(404, "<Error><Code>NoSuchKey</Code></Error>", "application/xml")
        self.reply(200, obj[1], obj[0])

    def test_hook(self, method, path, q, raw):
        with LOCK:
            if path == "/_test/sms" and method == "GET":
                code = LAST_SMS.get(q.get("phone", ""))
                return self.reply(200 if code else 404, {"code": code or ""})
            if path == "/_test/reports" and method == "GET":
                uid = PHONES.get((q.get("phone_code", "86"), q.get("phone", "")))
                return self.reply(200, [x for x in REPORTS if x["user"] == uid])
            if path == "/_test/update" and method == "POST":
                global LATEST_BUILD
                LATEST_BUILD = int(json.loads(raw.decode("utf-8"))["build"])
                return self.reply(200, {})
        self.reply(404, {"ok": False})

    def nim(self, method, path, q, raw):
        """The IM relay: POST /_nim/send {account, token, msg: {to, ...}}; GET /_nim/poll?account&token."""
        body = json.loads(raw.decode("utf-8") or "{}") if method == "POST" and path != "/_nim/upload" else q
        with LOCK:
            me = next((u for u in USERS.values() if u["im_id"] == body.get("account")), None)
            if me is None or me["disabled"] or body.get("token") != me["im_token"]:
                return self.reply(403, {"code": 302})
            if path == "/_nim/upload" and method == "POST":
                ext = re.sub(r"\W", "", q.get("ext") or "") or "bin"
                key = "nim/%s.%s" % (secrets.token_hex(8), ext)
                OBJECTS[key] = (TYPES.get(ext.lower(), "application/octet-stream"), raw)
                return self.reply(200, {"code": 200, "url": url(key)})
            if path == "/_nim/poll" and method == "GET":
                return self.reply(200, {"items": INBOX.pop(me["im_id"], [])})
            msg = body.get("msg") or {}
            to = next((u for u in USERS.values() if u["im_id"] == msg.get("to")), None)
            if path != "/_nim/send" or to is None or to["disabled"]:
                return self.reply(404, {"code": 404})
            if blocked(me["id"], to["id"]):
                return self.reply(403, {"code": 7101})
            # msg.kind "custom": a custom notification (content, apns), as the NIM SDK sends one
            im_push(me, to, "custom" if msg.pop("kind", None) == "custom" else "msg", **msg)
        self.reply(200, {"code": 200})

def envelope(code, message, data=None):
    return {"code": code, "message": message, "data": {} if data is None else data, "extra": {}}

def main():
    port = 0
    args = sys.argv[1:]
    if "--port" in args:
        port = int(args[args.index("--port") + 1])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
