-- The dictionary that MyDatabase opens; the build turns this file into assets/databases/javohir.db.
CREATE VIRTUAL TABLE arabuzb USING fts4(arab, uzbek, rus, arabsearch);
CREATE VIRTUAL TABLE uzbarab USING fts4(uzbek, arab);
CREATE TABLE favourite(id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, translate TEXT);
CREATE TABLE recent(id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, translate TEXT, rdate TEXT);

INSERT INTO arabuzb(arab, uzbek, rus, arabsearch) VALUES
('كِتَابٌ', 'kitob;yozuv', 'книга;письмо', 'كتاب'),
('كَتَبَ', 'yozmoq', 'писать', 'كتب'),
('كَاتِبٌ', 'yozuvchi;kotib', 'писатель;секретарь', 'كاتب'),
('كَبِيرٌ', 'katta;ulug''', 'большой;великий', 'كبير'),
('كَلْبٌ', 'it', 'собака', 'كلب'),
('قَلَمٌ', 'qalam;ruchka', 'перо;ручка', 'قلم'),
('بَيْتٌ', 'uy;xona', 'дом;комната', 'بيت'),
('بَابٌ', 'eshik;bob', 'дверь;глава', 'باب'),
('مَدْرَسَةٌ', 'maktab;madrasa', 'школа;медресе', 'مدرسة'),
('شَمْسٌ', 'quyosh', 'солнце', 'شمس'),
('مَاءٌ', 'suv', 'вода', 'ماء');

INSERT INTO uzbarab(uzbek, arab) VALUES
('kitob', 'كِتَابٌ'),
('kitobxon', 'قَارِئٌ'),
('kitobxona', 'مَكْتَبَةٌ;دَارُ الْكُتُبِ'),
('kichik', 'صَغِيرٌ'),
('kim', 'مَنْ'),
('kun', 'يَوْمٌ;نَهَارٌ'),
('maktab', 'مَدْرَسَةٌ'),
('qalam', 'قَلَمٌ'),
('quyosh', 'شَمْسٌ'),
('suv', 'مَاءٌ'),
('uy', 'بَيْتٌ;دَارٌ');
